/*
 * Keeps app state in one static SharedPreferences: flags, the install time and the purchase status
 * are read and written through it, and readRaw parses a raw resource as JSON. Until preferences is
 * set, reads return their defaults and writes do nothing.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * The app's preferences, set by FentaLinApplication.onCreate. INAPPPURCHASE is the pro status that
 * the screens read; ONBOARDING, INSTALL_TIME and the other flags sit beside it.
 */
class AppPreferences {
    companion object {
        @JvmField
        var preferences: SharedPreferences? = null

        @JvmStatic
        fun setFlag(key: String) {
            // setFlag only ever writes true, and commit blocks until the value is stored.
            preferences?.edit()?.putBoolean(key, true)?.commit()
        }

        @JvmStatic
        fun installTime(): Long = preferences?.getLong("INSTALL_TIME", 0L) ?: 0L

        @JvmStatic
        fun isProductPurchased(): Boolean = preferences?.getBoolean("INAPPPURCHASE", false) ?: false

        @JvmStatic
        fun setProductPurchased(purchased: Boolean) {
            preferences?.edit()?.putBoolean("INAPPPURCHASE", purchased)?.commit()
        }

        /** The JSON object in a raw resource (the TV alias tables); null when it can't be read. */
        @JvmStatic
        fun readRaw(context: Context, id: Int, unused: Int): JSONObject? = try {
            // The whole resource is read as text before parsing, and any failure, I/O or JSON,
            // gives null.
            JSONObject(context.resources.openRawResource(id).bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            null
        }
    }
}
