// Stand-in for androidx.media's IMediaSession.Stub under the shrunk name the code uses.
package android.support.v4.media.session;

import android.support.v4.media.MediaMetadataCompat;

public abstract class d_2 {
    public abstract MediaMetadataCompat u();
}
