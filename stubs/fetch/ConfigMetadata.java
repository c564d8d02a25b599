// Stand-in for Firebase Remote Config's fetch metadata (part of the Remote Config stand-in): the
// settings and fetch status kept in the app's preferences.
package fetch;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigMetadata {
    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public ConfigMetadata(Context context) {
        this.prefs = context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE);
    }
}
