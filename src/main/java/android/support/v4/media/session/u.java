package android.support.v4.media.session;

import java.io.IOException;

/**
 * ObjectWrapper under the name the renderers, the DIAL steps and the Roku socket use: k is the
 * delegate, w the Roku playback update, v the socket error.
 */
public class u extends ObjectWrapper {
    public final Object k;

    public u(int kind, Object k) {
        super(kind, k);
        this.k = k;
    }

    public final void w(String data) {
        handlePlaybackUpdate(data);
    }

    public final void v(IOException e) {
        handleSocketError(e);
    }
}
