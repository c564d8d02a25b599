/*
 * Server side matching BaseBinderProxy: the constructor registers this object under its
 * descriptor. The four-argument onTransact screens each call before passing it to the
 * three-argument overload, which subclasses override. By default that overload reports the code as
 * unhandled.
 */
package ads.container;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base of the binder stubs: checks the interface token, then hands the call on. */
public abstract class BaseBinderStub extends Binder implements IInterface {
    public BaseBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are the framework's own transactions, and they go to
        // Binder's default handling without a token check.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the caller's token differs from this descriptor, so only
        // parcels started the way obtainData does are accepted.
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(code, data, reply);
    }
}
