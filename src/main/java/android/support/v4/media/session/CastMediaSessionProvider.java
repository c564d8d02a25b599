/*
 * Subclass of s_2 whose d override builds a platform MediaSession tagged "CastMediaSession" with
 * no session-info bundle.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

public final class CastMediaSessionProvider extends s_2 {

    public CastMediaSessionProvider(Context context) {
        super(context);
    }

    @Override
    public final MediaSession d(Context context) {
        return new MediaSession(context, "CastMediaSession", null);
    }
}
