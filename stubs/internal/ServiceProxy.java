// Stand-in for Play Billing's binder proxy of the in-app billing service: each call writes the
// interface token, transacts on the bound binder and hands back the reply.
package internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements BillingService {
    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    public final IBinder remote;

    public ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    public Parcel transactParcel(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Transaction 10: the isBillingSupported probe with an extras bundle; answers a response code. */
    public int isBillingSupportedWithExtras(int apiVersion, String packageName, String type, Bundle extras) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(apiVersion);
        data.writeString(packageName);
        data.writeString(type);
        // The presence flag is written unconditionally, so a null extras throws here, where an
        // AIDL-generated proxy writes 0 and no bundle.
        data.writeInt(ParcelUtils.INIT_FLAG);
        extras.writeToParcel(data, 0);
        Parcel reply = transactParcel(10, data);
        int code = reply.readInt();
        reply.recycle();
        return code;
    }
}
