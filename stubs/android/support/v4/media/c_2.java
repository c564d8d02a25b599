package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;

/** Stand-in for androidx.media's MediaDescription media-URI accessor (outside code, obfuscated name). */
public final class c_2 {
    private c_2() {
    }

    public static Uri a(MediaDescription description) {
        return description.getMediaUri();
    }
}
