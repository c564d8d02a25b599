/*
 * Acts on each emitted value by kind. Kind 0 casts the value to PurchaseStatus and sets it on the
 * view model's stateLiveData. Any other kind first marks the product purchased in preferences,
 * then posts a PurchaseCompleted with the value as its product list.
 */
package app.tasks2

import billing.PurchaseRepository
import kotlinx.coroutines.flow.FlowCollector
import prefs.AppPreferences

/**
 * Collector of two flows, by kind: 0 the purchase status for a PurchaseViewModel's stateLiveData;
 * 1 the products of a completed purchase for the PurchaseRepository, which sets the pro status.
 */
class CollectorLambda(private val kind: Int, private val host: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            (host as PurchaseViewModel).stateLiveData.value = value as PurchaseStatus
        } else {
            AppPreferences.setProductPurchased(true)
            @Suppress("UNCHECKED_CAST")
            (host as PurchaseRepository).billingManager.postStatus(PurchaseCompleted(value as List<String>))
        }
    }
}
