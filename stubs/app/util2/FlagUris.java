package app.util2;

import android.net.Uri;

/** Stand-in for the flag library's content-provider addresses (outside code, renamed). */
public final class FlagUris {
    private FlagUris() {
    }

    public static Uri contentUri(String authority) {
        return Uri.parse("content://" + authority);
    }
}
