/*
 * Passes its binder, a fixed interface descriptor and 0 to BaseBinderProxy. As a result, every
 * Parcel it builds through obtainData starts with that descriptor as its token.
 */
package ads.container;

import android.os.IBinder;

public final class AdapterCreatorProxy extends BaseBinderProxy implements IAdapterCreator {
    public AdapterCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator", 0);
    }
}
