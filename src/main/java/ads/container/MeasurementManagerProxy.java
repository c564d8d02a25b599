/*
 * Binder proxy that passes its IBinder, a fixed interface descriptor string and 0 to
 * BaseBinderProxy.
 */
package ads.container;

import android.os.IBinder;

public final class MeasurementManagerProxy extends BaseBinderProxy implements MeasurementManager {
    public MeasurementManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.measurement.IMeasurementManager", 0);
    }
}
