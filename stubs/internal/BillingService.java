// Stand-in for Play Billing's in-app billing service interface: the calls the client internals make
// on the bound service (ServiceProxy implements them over the binder).
package internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public interface BillingService {
    Parcel obtainParcel();

    Parcel transactParcel(int code, Parcel data) throws RemoteException;

    int isBillingSupportedWithExtras(int apiVersion, String packageName, String type, Bundle extras) throws RemoteException;
}
