// Stand-in for androidx.media's MediaSessionCompat base implementation under the shrunk name the
// code uses: its playback state (g) and metadata (h).
package android.support.v4.media.session;

import android.support.v4.media.MediaMetadataCompat;

public class q_2 implements p {
    public PlaybackStateCompat g;
    public MediaMetadataCompat h;
}
