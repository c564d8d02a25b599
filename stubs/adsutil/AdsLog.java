// Stand-in for the ads SDK's logger under the name the code uses.
package adsutil;

import android.util.Log;

public final class AdsLog {
    private AdsLog() {
    }

    public static void error(String message) {
        Log.e("Ads", message);
    }
}
