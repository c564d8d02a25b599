/*
 * A ConnectivityManager callback that copies the latest capabilities into a shared TypedHolder's
 * payload and sets the payload to null when the network goes away. Both writes lock on
 * TypedHolder.class, so any reader that takes the same class lock sees a whole update.
 */
package u2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import ads.container.TypedHolder;

/** Keeps the default network's capabilities in the holder's payload. */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final TypedHolder holder;

    public DefaultNetworkCallback(int kind, TypedHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        synchronized (TypedHolder.class) {
            this.holder.payload = capabilities;
        }
    }

    @Override
    public void onLost(Network network) {
        synchronized (TypedHolder.class) {
            // After a loss the payload stays null until the next capabilities change sets it
            // again.
            this.holder.payload = null;
        }
    }
}
