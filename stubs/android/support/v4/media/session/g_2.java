package android.support.v4.media.session;

import android.support.v4.media.MediaMetadataCompat;

// Stand-in for androidx.media's MediaControllerCompat implementation interface under its shrunk
// name: u() gives the session's metadata.
public interface g_2 {
    MediaMetadataCompat u();
}
