/*
 * Passes kind and delegate to ObjectWrapper and keeps the delegate in k as well; onLine and
 * onSocketError are final one-line forwards to the base's handlePlaybackUpdate and
 * handleSocketError.
 */
package android.support.v4.media.session;

import java.io.IOException;

/**
 * ObjectWrapper under the name the renderers, the DIAL steps and the Roku socket use: k is the
 * delegate, onLine the Roku playback update (a line from the socket), onSocketError the socket error.
 */
public class u extends ObjectWrapper {
    public final Object k;

    public u(int kind, Object k) {
        super(kind, k);
        this.k = k;
    }

    public final void onLine(String data) {
        handlePlaybackUpdate(data);
    }

    public final void onSocketError(IOException e) {
        handleSocketError(e);
    }
}
