/*
 * Ad-load failure listener that records a lack of ad consent. On any failure it writes
 * CONSENTGIVEN false to the shared app preferences and commits it. Variant 0 also logs the error
 * message under the HomeFragment tag, and every other variant only writes the flag.
 */
package app.home;

import home.HomeFragment;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import prefs.AppPreferences;

public final class AdFailureCallback extends AdListener {
    /**
     * Selects the branch in onAdFailedToLoad: 0 adds logging, and any other value skips it.
     */
    public final int type;

    public AdFailureCallback(int type) {
        super();
        this.type = type;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        SharedPreferences.Editor editor;
        switch (type) {
            case 0:
                StringBuilder builder = new StringBuilder();
                builder.append("onAdFailedToLoad error =");
                builder.append(error.getMessage());
                String message = builder.toString();
                android.util.Log.d("HomeFragment", message);
                // If the shared preferences are not set yet, no flag is written and nothing fails.
                SharedPreferences preferences = AppPreferences.preferences;
                if (preferences != null) {
                    SharedPreferences.Editor editor2 = preferences.edit();
                    editor = editor2.putBoolean("CONSENTGIVEN", false);
                } else {
                    editor = null;
                }
                if (editor != null) {
                    // commit blocks until the value is written, unlike apply, so a later read in
                    // the same run sees false.
                    editor.commit();
                }
                break;
            default:
                SharedPreferences preferences2 = AppPreferences.preferences;
                if (preferences2 != null) {
                    SharedPreferences.Editor editor3 = preferences2.edit();
                    editor = editor3.putBoolean("CONSENTGIVEN", false);
                } else {
                    editor = null;
                }
                if (editor != null) {
                    editor.commit();
                }
                break;
        }
    }
}
