/*
 * Keeps only the Context passed to its constructor; it declares no methods and opens no socket.
 */
package app.mdns;

import android.content.Context;

/**
 * The mDNS transport entry of the platform's transport map. No mDNS explorer is in the first
 * commit, so it only names the transport; nothing multicasts.
 */
public final class MdnsTransport {
    public final Context context;

    public MdnsTransport(Context context) {
        this.context = context;
    }
}
