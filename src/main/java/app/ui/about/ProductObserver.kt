/*
 * On each details update, reads that product id's owned flow from the app's purchase repository
 * and, if it is true, shows the product name as the subscription text; otherwise nothing changes.
 */
package app.ui.about

import androidx.lifecycle.Observer
import com.android.billingclient.api.ProductDetails
import com.fentalin.app.FentaLinApplication

/**
 * Shows the subscription the user owns on the About screen: when one of the four products' details
 * arrive (index 0 to 3 tells them apart) and the product is owned, its name becomes the status text.
 */
class ProductObserver(private val fragment: AboutFragment, private val index: Int) : Observer<ProductDetails?> {
    override fun onChanged(details: ProductDetails?) {
        // Returning early when the fragment is not added keeps requireContext from throwing on a
        // detached fragment.
        if (details == null || !fragment.isAdded) return
        val repo = (fragment.requireContext().applicationContext as FentaLinApplication).appContainer.purchaseRepository
        if (repo.billingManager.ownedFlow(details.productId).value) {
            fragment.binding.appSubscriptionText.text = details.name
        }
    }
}
