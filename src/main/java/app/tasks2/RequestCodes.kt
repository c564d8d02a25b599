/*
 * Base fragment of the purchase screen. onCreate gets a PurchaseViewModel from
 * HomeViewModelFactory with type 2 and this fragment as owner, onPurchaseSelected records the
 * picked product in sku, and openUrl starts a view intent for a URL.
 */
package app.tasks2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.home.HomeViewModelFactory
import app.purchase.PurchaseEventListener
import com.fentalin.app.FentaLinApplication
import evvivia.ui.toolbar.ToolBarCallback

/**
 * Base of the purchase screen: its view model, the selected product and the links it opens.
 */
open class RequestCodes : Fragment(), ToolBarCallback, PurchaseEventListener {

    @JvmField
    var viewModel: PurchaseViewModel? = null

    @JvmField
    var sku: String = "mfrokupro006nt"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the application is not a FentaLinApplication, onCreate returns early and viewModel
        // stays null, so readers must check it.
        val app = requireActivity().application as? FentaLinApplication ?: return
        viewModel = ViewModelProvider(this, HomeViewModelFactory(app.appContainer.purchaseRepository, 2))
            .get(PurchaseViewModel::class.java)
    }

    fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onPurchaseSelected(sku: String) {
        this.sku = sku
    }

    override fun onBack() {
    }

    override fun onSelectionChanged(selected: Boolean) {
    }

    /**
     * Refresh acts as back here, and does nothing when the fragment has no activity.
     */
    override fun onRefresh() {
        activity?.onBackPressed()
    }

    companion object {
        /** Request code of the billing result in HomeActivity.onActivityResult. */
        const val code = 2
    }
}
