/*
 * Wraps a BillingDataSource for the screens. Connection, refresh and availability calls pass
 * straight through, and per-SKU flows report ownership and product details. At construction, a
 * coroutine on the main dispatcher starts running collectState against this repository. It runs
 * under a SupervisorJob, so a failure in that child does not cancel the scope.
 */
package billing

import com.android.billingclient.api.ProductDetails
import com.fentalin.app.purchase.billing.BillingDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import purchasing.collectState

/**
 * The screens' view of billing: the products, what is owned and the purchases as they complete.
 * Each completed purchase sets the pro status (see app.tasks2.CollectorLambda).
 */
class PurchaseRepository(@JvmField val billingManager: BillingDataSource) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Products of each purchase as it is acknowledged or consumed. */
    val flow: Flow<List<String>> = billingManager.purchaseSink.receiveAsFlow()

    init {
        scope.launch { collectState(this@PurchaseRepository) }
    }

    fun initialize() = billingManager.startConnection()

    fun refreshPurchases() = billingManager.refreshPurchases()

    /**
     * Reads the current value once, and gives false while that value is still null.
     */
    fun isBillingAvailable(): Boolean = billingManager.billingAvailable.value == true

    fun observePurchase(sku: String): Flow<Boolean> = billingManager.ownedFlow(sku)

    fun observeProduct(sku: String): Flow<ProductDetails?> = billingManager.productFlow(sku)

    companion object {
        // Product ids grouped by how billing treats them. The auto-consume and upgrade groups are
        // empty arrays here.
        @JvmField
        val inAppSkus = arrayOf("mfrokupro003")

        @JvmField
        val subscriptionSkus = arrayOf("mfrokupro001nt", "mfrokupro002nt", "mfrokupro004ntpromo", "mfrokupro006nt")

        @JvmField
        val autoConsumeSkus = arrayOf<String>()

        @JvmField
        val upgradeSkus = arrayOf<String>()
    }
}
