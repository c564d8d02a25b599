/*
 * Adapts an owner whose expected type depends on mode to the d_2 callback surface. The dispatch
 * helpers always treat owner as x_2 and forward a code to its d, with zeros for the two int
 * arguments and optional data and extras. The getters branch on mode: mode 0 casts owner to x_2,
 * while other modes mostly throw AssertionError, except T, which builds a playback state from a
 * q_2 owner, and j1, which simply returns.
 */
package android.support.v4.media.session;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

public final class SessionCallbackAdapter extends d_2 {

    public final p owner;

    /**
     * Selects the branch in each getter; only 0 and non-zero are told apart.
     */
    public final int mode;

    public SessionCallbackAdapter(p owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    public final void dispatchCode(int code) {
        ((x_2) this.owner).d(code, 0, 0, null, null);
    }

    public final void dispatchCodeWithData(int code, Object data) {
        ((x_2) this.owner).d(code, 0, 0, data, null);
    }

    public final void dispatchCodeWithDataAndExtras(int code, Object data, Bundle extras) {
        ((x_2) this.owner).d(code, 0, 0, data, extras);
    }

    public final Bundle G() {
        switch (this.mode) {
            case 0:
                ((x_2) this.owner).getClass();
                throw null;
            default:
                throw new AssertionError();
        }
    }

    /**
     * Outside mode 0, the state comes from z.b applied to the q_2 owner's g and h fields, read at
     * call time.
     */
    public final PlaybackStateCompat T() {
        switch (this.mode) {
            case 0:
                ((x_2) this.owner).getClass();
                throw null;
            default:
                q_2 listener = (q_2) this.owner;
                return z.b(listener.g, listener.h);
        }
    }

    @Override
    public final MediaMetadataCompat u() {
        switch (this.mode) {
            case 0:
                ((x_2) this.owner).getClass();
                return null;
            default:
                throw new AssertionError();
        }
    }

    public final void j1() {
        switch (this.mode) {
            case 0:
                ((x_2) this.owner).getClass();
                throw null;
            default:
                return;
        }
    }

    public final ParcelableVolumeInfo L2() {
        switch (this.mode) {
            case 0:
                ((x_2) this.owner).getClass();
                throw null;
            default:
                throw new AssertionError();
        }
    }
}
