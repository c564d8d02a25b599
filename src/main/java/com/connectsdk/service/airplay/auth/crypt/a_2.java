package com.connectsdk.service.airplay.auth.crypt;

import android.util.Log;

/** Small static helpers. */
public final class a_2 {
    public static String p(String prefix, int value) {
        return prefix + value;
    }

    /** Logs a text and a number joined under the tag. */
    public static void u(String text, int number, String tag) {
        Log.d(tag, text + number);
    }
}
