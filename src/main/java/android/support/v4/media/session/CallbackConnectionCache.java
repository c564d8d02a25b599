/*
 * Creates one PurchaseRepository around the given BillingDataSource at construction and exposes it
 * through a final field, so every holder of this object shares that single repository.
 */
package android.support.v4.media.session;

import android.app.Application;

import com.fentalin.app.purchase.billing.BillingDataSource;

import billing.PurchaseRepository;

/**
 * The app container: what FentaLinApplication builds once at start and the screens reach through
 * it.
 */
public final class CallbackConnectionCache {
    public final PurchaseRepository purchaseRepository;

    public CallbackConnectionCache(Application application, BillingDataSource billingDataSource) {
        this.purchaseRepository = new PurchaseRepository(billingDataSource);
    }
}
