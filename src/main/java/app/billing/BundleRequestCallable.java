/*
 * Sends one item request to the billing service when called. It writes apiVersion, the package
 * name, sku, type, a null string and the extras Bundle into a Parcel, sends transaction 8, and
 * returns the Bundle read from the reply.
 */
package app.billing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.Callable;

import internal.BillingService;
import internal.ParcelUtils;
import internal.ServiceProxy;

public final class BundleRequestCallable implements Callable {
    public final BillingClient client;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final Bundle extras;

    /**
     * The RequestParams argument is not stored; call() uses only the values kept in the fields.
     */
    public BundleRequestCallable(BillingClient client, int apiVersion, String sku, String type, RequestParams unused, Bundle extras) {
        super();
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingService service = client.service;
        String packageName = client.context.getPackageName();
        ServiceProxy proxy = (ServiceProxy) service;
        Parcel parcel = proxy.obtainParcel();
        parcel.writeInt(apiVersion);
        parcel.writeString(packageName);
        parcel.writeString(sku);
        parcel.writeString(type);
        parcel.writeString(null);
        int initFlag = ParcelUtils.INIT_FLAG;
        // The 1 marks a non-null parcelable ahead of extras, so extras must not be null or
        // writeToParcel throws NullPointerException.
        parcel.writeInt(1);
        extras.writeToParcel(parcel, 0);
        // Nothing is caught here; call() declares RemoteException, so failures reach whoever runs
        // the Callable.
        Parcel reply = proxy.transactParcel(8, parcel);
        Bundle bundle = (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return bundle;
    }
}
