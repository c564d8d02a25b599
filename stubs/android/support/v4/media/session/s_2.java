// Stand-in for androidx.media's MediaSessionCompat API 28+ implementation under the shrunk name the
// code uses: d makes the platform session it wraps.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

public abstract class s_2 {
    public final MediaSession session;

    public s_2(Context context) {
        this.session = d(context);
    }

    public abstract MediaSession d(Context context);
}
