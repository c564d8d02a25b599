/*
 * Immutable pairing of an int kind with its u owner, both set once by the constructor.
 */
package transport;

import android.support.v4.media.session.u;

/** A transport of the given kind over its owner. */
public final class TransportImpl implements Transport {
    public final int kind;
    public final u owner;

    public TransportImpl(int kind, u owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
