/*
 * A Binder that carries an AnalyticsClient. asBinder returns the object itself, so it can be
 * written into a Parcel. A receiver in the same process gets back this very instance.
 */
package ads.container;

import analytics.AnalyticsClient;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Hands an analytics client over a binder. */
public final class AnalyticsBridge extends Binder implements IInterface {
    public final AnalyticsClient client;

    public AnalyticsBridge(AnalyticsClient client) {
        this.client = client;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
