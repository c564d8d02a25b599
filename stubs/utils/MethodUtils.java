package utils;

import android.util.Log;

/** Stand-in for a media library's log helper (outside code, renamed). */
public final class MethodUtils {
    private MethodUtils() {
    }

    public static void logValue(String message, int value, String tag) {
        Log.w(tag, message + value);
    }
}
