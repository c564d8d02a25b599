/*
 * Passes a purchase's product list to the billing data source by sending it into the source's
 * purchase sink.
 */
package billing

import com.fentalin.app.purchase.billing.BillingDataSource
import com.android.billingclient.api.Purchase

suspend fun acknowledgePurchase(billingDataSource: BillingDataSource, purchase: Purchase) {
    val sink = billingDataSource.purchaseSink
    val list: List<String> = purchase.products
    sink.send(list)
}
