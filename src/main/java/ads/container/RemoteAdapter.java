/*
 * Binder interface whose initialize takes a wrapped context and may throw RemoteException.
 */
package ads.container;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteAdapter extends IInterface {
    void initialize(Object wrappedContext) throws RemoteException;
}
