/*
 * Client-side binder proxy for an interstitial callback that forwards onAdEvent to the remote
 * side.
 */
package ads.container;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import client.ConnectionInfoParcel;

/**
 * Binder proxy for the rtb {@code IInterstitialCallback} interface.
 */
public final class InterstitialCallbackProxy extends BaseBinderProxy implements InterstitialCallback {

    public InterstitialCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback", 0);
    }

    @Override
    public final void onAdEvent(ConnectionInfoParcel event) throws RemoteException {
        // The event is written as a parcelable into a fresh data parcel and sent as transaction
        // code 4.
        Parcel out = obtainData();
        ParcelHelper.writeParcelable(out, event);
        transact(4, out);
    }
}
