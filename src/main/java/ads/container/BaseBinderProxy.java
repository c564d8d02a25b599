/*
 * Callers fill the Parcel from obtainData with arguments and pass it, with a code, to transact.
 * From then on transact owns that Parcel.
 */
package ads.container;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base of the binder proxies: writes the interface token and makes the call. */
public class BaseBinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    /**
     * The third argument is not stored, so its value has no effect.
     */
    public BaseBinderProxy(IBinder remote, String descriptor, int unused) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public final void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes a blocking two-way call. readException rethrows any exception the
            // remote side wrote into the reply, and the rest of the reply is discarded.
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled even when the call throws, so data must not be touched
            // after transact returns.
            data.recycle();
            reply.recycle();
        }
    }
}
