/*
 * Connects to Google Play Billing, loads product details and purchases, runs purchase flows and
 * turns each paid purchase into owned state that the UI observes. startConnection leads to
 * onBillingSetupFinished, which on success calls requerySkus and refreshPurchases. Product details
 * land in products through onProductDetailsResponse, and owned purchases go through
 * processPurchases. launchPurchase needs its product's details to have arrived first; the store
 * then answers in onPurchasesUpdated, which also feeds processPurchases. Each paid purchase is
 * consumed or acknowledged, complete records it in owned and ownedPurchases, and user-facing
 * results go out through postStatus to both purchaseStatus and statusFlow.
 */
package com.fentalin.app.purchase.billing

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.tasks2.PurchaseAlreadyOwned
import app.tasks2.PurchaseCanceled
import app.tasks2.PurchaseError
import app.tasks2.PurchaseStatus
import billing.acknowledgePurchase
import billing.refreshSkusIfStale
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The app's one link to Google Play Billing: queries the products it is given (in-app and
 * subscriptions), launches purchase flows, acknowledges or consumes what was bought and keeps the
 * owned state of each product. Without a Play Store the client answers BILLING_UNAVAILABLE and
 * nothing is owned.
 */
class BillingDataSource(
    application: Application,
    inAppSkus: Array<String>,
    subscriptionSkus: Array<String>,
    autoConsumeSkus: Array<String>,
    upgradeSkus: Array<String>
) : PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener {

    private val inAppSkus = inAppSkus.toList()
    // Upgrade products are subscriptions that replace the one already owned.
    private val subscriptionSkus = (subscriptionSkus.toList() + upgradeSkus).distinct()
    /**
     * If any product of a purchase is in this set, the whole purchase is consumed rather than
     * acknowledged, so it never becomes owned and can be bought again.
     */
    private val autoConsumeSkus = autoConsumeSkus.toSet()
    /**
     * Buying one of these makes launchPurchase pass the token of another owned subscription, so
     * the store replaces that subscription instead of adding a second one.
     */
    private val upgradeSkus = upgradeSkus.toSet()

    /**
     * The Main dispatcher runs the coroutines launched in refreshProducts and complete on the UI
     * thread; the SupervisorJob keeps one failing coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * This object receives purchase updates. Pending purchases are enabled for one-time products,
     * and processPurchases skips them until their state turns PURCHASED.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()
    /**
     * True from startConnection until either connection callback, so repeated calls while the
     * store is still answering start only one connection.
     */
    private var connecting = false

    /**
     * Exposed as a plain Java field. It is true from a successful launchBillingFlow until
     * onPurchasesUpdated answers, whatever the outcome.
     */
    @JvmField
    val flowInProgress = MutableStateFlow(false)

    /** Products of each purchase that was acknowledged or consumed. */
    val purchaseSink = Channel<List<String>>(Channel.BUFFERED)

    /** When the product details were last asked for; stale after four hours. */
    var lastSkuRefresh = -14400000L

    /** null until the store answered the connection, then whether billing can be used. */
    val billingAvailable = MutableStateFlow<Boolean?>(null)

    /**
     * Both carry the same statuses from postStatus. The LiveData keeps only the latest for
     * observers, while the SharedFlow buffers up to eight for collectors.
     */
    val purchaseStatus = MutableLiveData<PurchaseStatus>()
    val statusFlow = MutableSharedFlow<PurchaseStatus>(extraBufferCapacity = 8)

    /**
     * One details flow per product id, all created here. Ids outside the two lists never get one,
     * and an id listed as both in-app and subscription shares a single flow.
     */
    private val products = (this.inAppSkus + this.subscriptionSkus).associateWith { MutableStateFlow<ProductDetails?>(null) }
    /**
     * Has the same keys as products; an entry flips to true in complete when a kept purchase
     * contains that product.
     */
    private val owned = products.keys.associateWith { MutableStateFlow(false) }
    /**
     * Holds the latest kept purchase per product id; launchPurchase reads the old purchase token
     * for an upgrade from here.
     */
    private val ownedPurchases = HashMap<String, Purchase>()

    fun startConnection() {
        // Returns early when already connected or when a connection is pending; the result arrives
        // later in onBillingSetupFinished.
        if (billingClient.isReady || connecting) return
        connecting = true
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        connecting = false
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")
        // Any code other than OK, BILLING_UNAVAILABLE for example, sets false and loads nothing.
        billingAvailable.value = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        if (billingAvailable.value == true) {
            // Details and purchases are asked for only once connected. Before then,
            // refreshPurchases would just try to start another connection.
            requerySkus()
            refreshPurchases()
        }
    }

    /**
     * Only clears the pending flag. Reconnection happens on the next startConnection or
     * refreshPurchases call, because isReady is then false.
     */
    override fun onBillingServiceDisconnected() {
        connecting = false
        Log.d(TAG, "onBillingServiceDisconnected")
    }

    /**
     * An unknown sku gets a fresh flow that nothing ever updates, so it stays null.
     */
    fun productFlow(sku: String): MutableStateFlow<ProductDetails?> = products[sku] ?: MutableStateFlow(null)

    /**
     * An unknown sku gets a fresh flow that nothing ever updates, so it stays false.
     */
    fun ownedFlow(sku: String): MutableStateFlow<Boolean> = owned[sku] ?: MutableStateFlow(false)

    /** Asks for the product details again once they are four hours old. */
    fun refreshProducts() {
        // The staleness check runs in refreshSkusIfStale with the current readiness; this method
        // only launches that check on the main scope.
        scope.launch { refreshSkusIfStale(billingClient.isReady, this@BillingDataSource) }
    }

    fun requerySkus() {
        // The time is recorded when the queries go out, not when they are answered.
        lastSkuRefresh = SystemClock.elapsedRealtime()
        // Sends two separate queries, one per product type; each answer reaches
        // onProductDetailsResponse on its own.
        queryProducts(BillingClient.ProductType.INAPP, inAppSkus)
        queryProducts(BillingClient.ProductType.SUBS, subscriptionSkus)
    }

    private fun queryProducts(type: String, skus: List<String>) {
        // Nothing is sent for a type with no products. An app with no in-app products, for
        // example, makes only the subscription query.
        if (skus.isEmpty()) return
        val list = skus.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(list).build(), this)
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        // On failure, the details from any earlier answer stay in place.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "onProductDetailsResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
            return
        }
        for (details in productDetailsList) {
            // Ids not in products are ignored, and products missing from the answer keep their
            // earlier details.
            products[details.productId]?.value = details
        }
    }

    fun refreshPurchases() {
        // When not connected, this only starts a connection; onBillingSetupFinished calls back
        // here once the connection succeeds.
        if (!billingClient.isReady) {
            startConnection()
            return
        }
        // Queries in-app and subscription purchases separately. Each successful list goes through
        // processPurchases, so already acknowledged purchases reach complete again and restore the
        // owned state.
        for (type in listOf(BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS)) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) processPurchases(purchases)
                else Log.e(TAG, "queryPurchases $type: ${result.responseCode} ${result.debugMessage}")
            }
        }
    }

    /** The result of the old activity-result purchase flow: the purchases are read again. */
    fun handlePurchaseResult() = refreshPurchases()

    fun launchPurchase(activity: Activity, sku: String) {
        // Needs the product details from an earlier query; before they arrive, the launch is
        // refused with a PurchaseError.
        val details = products[sku]?.value
        if (details == null) {
            postStatus(PurchaseError("No product details for $sku"))
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // A subscription uses the token of its first offer. In-app products have no subscription
        // offers, so no token is set for them.
        details.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build()))
        if (sku in upgradeSkus) {
            // Picks another owned subscription, the first one the HashMap yields, to be replaced.
            // With none owned, the upgrade is bought as a plain new purchase.
            val old = ownedPurchases.entries.firstOrNull { it.key != sku && it.key in subscriptionSkus }?.value
            old?.let {
                params.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(it.purchaseToken).build()
                )
            }
        }
        val result = billingClient.launchBillingFlow(activity, params.build())
        // OK means only that the store sheet opened; the purchase result arrives later through
        // onPurchasesUpdated.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            flowInProgress.value = true
        } else {
            postStatus(PurchaseError(result.debugMessage))
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            // An OK with a null list does nothing.
            BillingClient.BillingResponseCode.OK -> purchases?.let { processPurchases(it) }
            BillingClient.BillingResponseCode.USER_CANCELED -> postStatus(PurchaseCanceled)
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> postStatus(PurchaseAlreadyOwned)
            else -> postStatus(PurchaseError(billingResult.debugMessage))
        }
        // Cleared for every response code, so the busy state also ends after a cancel or an error.
        flowInProgress.value = false
    }

    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Pending purchases are not paid yet.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            // The whole purchase is consumed if any of its products is auto-consumed, and complete
            // then does not mark it owned.
            if (purchase.products.any { it in autoConsumeSkus }) {
                val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.consumeAsync(params) { result, _ ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) complete(purchase, false)
                    else postStatus(PurchaseError(result.debugMessage))
                }
            } else if (!purchase.isAcknowledged) {
                // An unacknowledged purchase is acknowledged first and marked owned only when the
                // store confirms. A failure posts a PurchaseError and leaves owned unchanged.
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient.acknowledgePurchase(params) { result ->
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) complete(purchase, true)
                    else postStatus(PurchaseError(result.debugMessage))
                }
            } else {
                // Already acknowledged, for example a purchase from an earlier session found by
                // refreshPurchases, so it is recorded again without a store call.
                complete(purchase, true)
            }
        }
    }

    private fun complete(purchase: Purchase, keep: Boolean) {
        // keep is false only for consumed purchases, which stay out of both owned and
        // ownedPurchases.
        if (keep) {
            for (sku in purchase.products) {
                ownedPurchases[sku] = purchase
                owned[sku]?.value = true
            }
        }
        // Runs for consumed and kept purchases alike, on the main scope, after any owned state has
        // been set.
        scope.launch { acknowledgePurchase(this@BillingDataSource, purchase) }
    }

    fun postStatus(status: PurchaseStatus) {
        // postValue delivers on the main thread. If several statuses are posted before it runs,
        // observers see only the last one.
        purchaseStatus.postValue(status)
        // tryEmit never suspends. A status is lost from the flow when nobody collects, or when
        // eight are already waiting for a slow collector.
        statusFlow.tryEmit(status)
    }

    companion object {
        private const val TAG = "BillingDataSource"

        /**
         * A shared instance for Java callers, volatile so a write on one thread is seen on the
         * others; it is null until assigned.
         */
        @JvmField
        @Volatile
        var instance: BillingDataSource? = null
    }
}
