/*
 * Requeries SKU details through the billing data source, but only while connected and when the
 * last refresh is more than four hours old.
 */
package billing

import android.os.SystemClock
import android.util.Log

import com.fentalin.app.purchase.billing.BillingDataSource

suspend fun refreshSkusIfStale(isConnected: Boolean, billingDataSource: BillingDataSource) {
    if (isConnected) {
        // SKU details are treated as stale after four hours
        val timeout = SystemClock.elapsedRealtime() - billingDataSource.lastSkuRefresh > 14400000L
        if (timeout) {
            // The timestamp is set before requerying, so later calls within four hours skip the
            // refresh.
            billingDataSource.lastSkuRefresh = SystemClock.elapsedRealtime()
            Log.d("BillingDataSource:", "Skus not fresh, requerying")
            billingDataSource.requerySkus()
        }
    }
}
