/*
 * Shows the app's about screen with a version label and the current subscription state.
 * onCreateView inflates the layout into a binding, and onViewCreated fills it in. A stored
 * INAPPPURCHASE flag picks the path: when false, the cancel button is hidden and free-subscription
 * text is shown; when true, the purchase repository is initialized and four products are observed,
 * each tagged with its own index. Toolbar callbacks send selection changes to the activity-scoped
 * HomeViewModel and turn refresh into a back press.
 */
package app.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.evvivia.MirrorSdk
import app.home.HomeViewModel
import prefs.AppPreferences
import app.purchase.CancelSubscriptionListener
import evvivia.ui.toolbar.ToolBarCallback
import com.fentalin.app.FentaLinApplication
import com.fentalin.roku.R
import com.fentalin.roku.databinding.AboutFragmentBinding

class AboutFragment : Fragment(), ToolBarCallback {

    /**
     * Scoped to the hosting activity, so the consent value written here is shared with any
     * fragment of that activity that uses HomeViewModel.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AboutFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AboutFragmentBinding.bind(
            layoutInflater.inflate(
                R.layout.about_fragment,
                container, false
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = ViewModelProvider(this).get(AboutViewModel::class.java)
        MirrorSdk.currentRendererLive.observe(viewLifecycleOwner, RendererObserver(0, this))
        // topToolbar is nullable in the binding, so the listener is attached only when the
        // inflated layout contains that view.
        binding.topToolbar?.setToolBarListener(this)
        // Builds text such as "<version> 2.65  <build> 272", where the numbers are fixed in code
        // and only the labels come from resources.
        binding.versionAndBuild.text =
            resources.getString(R.string.version) + " 2.65  " + resources.getString(
                R.string.build
            ) + " 272"
        binding.cancelSubscriptionButton.setOnClickListener(CancelSubscriptionListener(1, this))
        // preferences is force-unwrapped, so AppPreferences must be set up before this view is
        // created or a NullPointerException is thrown; a missing key reads as false.
        if (!AppPreferences.preferences!!.getBoolean("INAPPPURCHASE", false)) {
            // INVISIBLE keeps the button's layout space, so neighbouring views do not shift.
            binding.cancelSubscriptionButton.visibility = View.INVISIBLE
            binding.appSubscriptionText.text = getString(R.string.free_subscription)
        } else {
            // Assumes the application class is FentaLinApplication; a null or different context
            // throws here.
            val repo =
                (context?.applicationContext as FentaLinApplication).appContainer.purchaseRepository
            repo.initialize()
            // Each product flow is turned into LiveData bound to viewLifecycleOwner, so updates
            // stop when the view is destroyed; the second ProductObserver argument, 0 to 3, tells
            // the four products apart.
            repo.observeProduct("mfrokupro001nt").asLiveData().observe(
                viewLifecycleOwner, ProductObserver(
                    this, 0
                )
            )
            repo.observeProduct("mfrokupro002nt").asLiveData().observe(
                viewLifecycleOwner, ProductObserver(
                    this, 1
                )
            )
            repo.observeProduct("mfrokupro004ntpromo").asLiveData().observe(
                viewLifecycleOwner, ProductObserver(
                    this, 2
                )
            )
            repo.observeProduct("mfrokupro003").asLiveData().observe(
                viewLifecycleOwner, ProductObserver(
                    this, 3
                )
            )
            if (!AppPreferences.preferences!!.getBoolean("INAPPPURCHASE", false)) {
                binding.appSubscriptionText.text = getString(R.string.free_subscription)
            }
        }

    }

    /**
     * Does nothing, so a toolbar back event leaves this screen in place.
     */
    override fun onBack() {
    }

    override fun onSelectionChanged(isItemSelected: Boolean) {
        viewModel.setConsentGiven(isItemSelected)
    }

    override fun onRefresh() {
        // When opened from the help menu, this pops the back-stack entry that the menu pushed and
        // returns to the previous content.
        activity?.onBackPressed()
    }

    companion object {
        /**
         * Used by HelpMenuClickListener as both the fragment tag and the back-stack name.
         */
        val TAG = "AboutFragment"
    }
}
