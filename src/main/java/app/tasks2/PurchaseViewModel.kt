/*
 * Caches one Offer per product id, each with title and price LiveData, and holds stateLiveData for
 * the purchase outcome; construction launches a RendererRefreshTask in viewModelScope.
 */
package app.tasks2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.PurchaseRepository
import com.android.billingclient.api.ProductDetails
import com.fentalin.app.purchase.billing.BillingDataSource
import kotlinx.coroutines.launch

/**
 * The purchase screens' view model: product names and prices as LiveData, the purchase flow and its
 * outcome (stateLiveData).
 */
class PurchaseViewModel(private val repository: PurchaseRepository) : ViewModel() {

    @JvmField
    val billingManager: BillingDataSource = repository.billingManager

    @JvmField
    val stateLiveData = MutableLiveData<PurchaseStatus>()

    private val offers = HashMap<String, Offer>()

    init {
        viewModelScope.launch { RendererRefreshTask(this@PurchaseViewModel)() }
    }

    /** The product's name (title) and price, filled in when its details arrive. */
    class Offer {
        @JvmField
        val title = MutableLiveData<String>()

        @JvmField
        val price = MutableLiveData<String>()
    }

    /**
     * getOrPut creates an Offer and its collector only once per id, so callers share the same
     * LiveData; collection lasts until the view model is cleared, and null details leave the
     * values as they were.
     */
    fun offerFor(sku: String): Offer = offers.getOrPut(sku) {
        val offer = Offer()
        viewModelScope.launch {
            repository.observeProduct(sku).collect { details ->
                if (details != null) {
                    offer.title.value = details.name
                    offer.price.value = priceOf(details)
                }
            }
        }
        offer
    }

    fun queryProduct(sku: String) = billingManager.refreshProducts()

    /**
     * A one-time offer's price comes first; otherwise the last pricing phase of the first
     * subscription offer is used, and the result is null if neither exists.
     */
    private fun priceOf(details: ProductDetails): String? =
        details.oneTimePurchaseOfferDetails?.formattedPrice
            ?: details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
}
