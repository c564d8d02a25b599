/*
 * Callback that receives ad events as ConnectionInfoParcel objects; a call may throw
 * RemoteException.
 */
package ads.container;

import android.os.RemoteException;
import client.ConnectionInfoParcel;

public interface InterstitialCallback {
    void onAdEvent(ConnectionInfoParcel event) throws RemoteException;
}
