/*
 * A sealed hierarchy of four outcomes, so a Kotlin when over it can be exhaustive: completed with
 * products, canceled, already owned, or failed with an error string.
 */
package app.tasks2

/**
 * How a purchase flow ended, as the billing data source reports it to the screens.
 */
sealed class PurchaseStatus

/** The purchase was acknowledged (or consumed) and its products are owned. */
class PurchaseCompleted(@JvmField val products: List<String>) : PurchaseStatus() {
    override fun toString() = "PurchaseCompleted($products)"
}

object PurchaseCanceled : PurchaseStatus()

object PurchaseAlreadyOwned : PurchaseStatus()

class PurchaseError(@JvmField val error: String) : PurchaseStatus() {
    override fun toString() = "PurchaseError($error)"
}
