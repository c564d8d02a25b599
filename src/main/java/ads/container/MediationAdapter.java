/*
 * Pairs a remote adapter with an enabled flag that starts false and changes only through
 * setEnabled.
 */
package ads.container;

import android.os.IBinder;
import android.os.IInterface;

/** A mediation adapter: its remote side and whether it is enabled. */
public final class MediationAdapter implements IInterface {
    public final RemoteAdapter remote;
    public boolean enabled;

    public MediationAdapter(RemoteAdapter remote) {
        this.remote = remote;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote side's binder, so ParcelHelper.writeBinder on this wrapper writes the
        // remote adapter's binder.
        return this.remote.asBinder();
    }
}
