/*
 * Holds one final reference to the ObjectWrapper passed in, and nothing else.
 */
package callback;

import android.support.v4.media.session.ObjectWrapper;

/** A callback that belongs to the wrapper that made it. */
public final class OwnerCallback {
    public final ObjectWrapper owner;

    public OwnerCallback(ObjectWrapper owner) {
        this.owner = owner;
    }
}
