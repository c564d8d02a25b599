/*
 * Shows an onboarding offer screen with a looping background video, a price-filled description,
 * policy links, and buttons that leave onboarding for the home screen. onCreateView inflates the
 * layout and fills the binding, and onViewCreated depends on that binding. onViewCreated gets a
 * PurchaseViewModel backed by the application's purchase repository, puts the price into the
 * subtitle, wires the buttons, and subscribes to purchase state and product flows for the view's
 * lifetime. Policy links swap a ConditionsFragment into the activity's root or container frame.
 * Continue and close both start HomeActivity and finish the current activity.
 */
package app.onboarding

import androidx.lifecycle.ViewModelProvider

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.asLiveData
import observers.LiveDataObserver
import billing.PurchaseRepository
import app.binding.MirrorBinding
import app.home.HomeViewModelFactory
import app.tasks2.PurchaseViewModel
import app.ui.purchase.ConditionsFragment
import com.fentalin.app.FentaLinApplication
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.roku.R

class OnboardingFourFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any access before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MirrorBinding
    private var productId = "mfrokupro006nt"
    /**
     * Copied from productId when the fragment is constructed, so later changes to productId would
     * not reach it.
     */
    @JvmField var sku = productId
    @JvmField var viewModel: PurchaseViewModel? = null

    /**
     * Fallback shown in the subtitle until the offer's price LiveData holds a value.
     */
    @JvmField var price = "7 "

    companion object {
        const val INITIAL_STATE = 0
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment has no activity, viewModel stays null and every later viewModel?. call
        // is skipped.
        activity?.application?.let { app ->
            val application = app as FentaLinApplication
            val purchaseRepository = application.appContainer.purchaseRepository as PurchaseRepository
            val factory = HomeViewModelFactory(purchaseRepository, 2)
            // The ViewModel is scoped to this fragment, so a later get for the same class returns
            // the stored instance instead of building a new one.
            viewModel = ViewModelProvider(this, factory).get(PurchaseViewModel::class.java) as PurchaseViewModel
        }

        val productLiveData = viewModel?.offerFor(productId)
        // The observer ignores its argument and reads the current value again, overwriting price
        // only when it is non-null. It updates only the field; the subtitle is not reformatted
        // here.
        productLiveData?.price?.observe(viewLifecycleOwner) { productDetails ->
            val priceTag = viewModel?.offerFor(productId)?.price?.value
            priceTag?.let { price = priceTag }
        }
        // Reads the price at once if the offer is already loaded, so the subtitle below can use it
        // instead of the fallback.
        viewModel?.offerFor(productId)?.price?.value?.let { price = it }

        binding.subtitleTextView?.let { subtitleTextView ->
            val initialText = getString(R.string.onboarding_4_description)
            // The string resource acts as the format pattern. With a pattern such as "from %s" and
            // no loaded price, the result is "from 7 ".
            val updatedText = String.format(initialText, price)
            subtitleTextView.text = updatedText
        }

        // Runs the same lookup again; because the owner and class match, ViewModelProvider hands
        // back the instance created above.
        activity?.application?.let { app ->
            val application = app as FentaLinApplication
            val purchaseRepository = application.appContainer.purchaseRepository as PurchaseRepository
            val factory = HomeViewModelFactory(purchaseRepository, 2)
            viewModel = ViewModelProvider(this, factory).get(PurchaseViewModel::class.java) as PurchaseViewModel
        }

        val videoPathName = resources.getString(R.string.onboarding_video_4)
        // getIdentifier returns 0 when no raw resource has that name, and the check below then
        // leaves the video view unset.
        val videoResourceId = resources.getIdentifier(videoPathName, "raw", requireContext().packageName)
        if (videoResourceId != 0) {
            binding.videoView.apply {
                setVideoURI(Uri.parse("android.resource://${requireContext().packageName}/$videoResourceId"))
                // Looping is turned on once the media player is prepared, so the clip restarts
                // when it ends.
                setOnPreparedListener { mp ->
                    mp.isLooping = true
                }
            }
        }

        // Continue and close both lead to openHome, so both end onboarding in the same way.
        binding.continueButton.setOnClickListener {
            openHome()
        }

        binding.privacyPolicy.setOnClickListener {
            showPolicyPage("https://www.vendor.example/privacy-policy")
        }

        binding.termsAndConditions?.setOnClickListener {
            showPolicyPage("https://www.apple.com/legal/internet-services/itunes/dev/stdeula/")
        }

        // The close button is a required view, so no null check is needed, unlike the optional
        // termsAndConditions view above.
        binding.closeButton.setOnClickListener {
            openHome()
        }

        // The outcome of a purchase: completed or already owned goes home, a cancel offers the
        // other plans (PurchaseOffersBottomSheet).
        viewModel?.stateLiveData?.observe(viewLifecycleOwner, LiveDataObserver(6, PurchaseStateLambda(this, 6)))

        // Observing with an empty body only keeps the price LiveData active while the view is
        // alive.
        val yearlyDiscountProductLiveData = viewModel?.offerFor("mfrokupro006nt")?.price
        yearlyDiscountProductLiveData?.observe(viewLifecycleOwner) { productDetails ->

        }

        // The cast throws if the fragment is detached, because `context` is then null. It also
        // throws if the application is not an `FentaLinApplication`.
        val initialApplicationContext = context?.applicationContext
        val application = initialApplicationContext as FentaLinApplication
        // A fresh purchase refresh is requested each time the view is created.
        val billingRepository = application.appContainer.purchaseRepository
        (billingRepository as PurchaseRepository).refreshPurchases()

        (((context?.applicationContext as FentaLinApplication).appContainer
            .purchaseRepository as PurchaseRepository).observeProduct("mfrokupro004ntpromo"))
            .asLiveData().observe(viewLifecycleOwner) { }

        (((context?.applicationContext as FentaLinApplication).appContainer
            .purchaseRepository as PurchaseRepository).observeProduct("mfrokupro001nt"))
            .asLiveData().observe(viewLifecycleOwner) { }

        (((context?.applicationContext as FentaLinApplication).appContainer
            .purchaseRepository as PurchaseRepository).observeProduct("mfrokupro002nt"))
            .asLiveData().observe(viewLifecycleOwner) { }

        (((context?.applicationContext as FentaLinApplication).appContainer
            .purchaseRepository as PurchaseRepository).observeProduct("mfrokupro003"))
            .asLiveData().observe(viewLifecycleOwner) { }

        (((context?.applicationContext as FentaLinApplication).appContainer
            .purchaseRepository as PurchaseRepository).observeProduct("mfrokupro006nt"))
            .asLiveData().observe(viewLifecycleOwner) { }
    }

    /**
     * Public entry points that only forward to the private page and navigation helpers.
     */
    fun openUrl(url: String) = showPolicyPage(url)

    fun proceed() = openHome()

    /**
     * Prefers the activity's R.id.root frame over R.id.container. If neither frame exists, the
     * prepared fragment is dropped and nothing is shown.
     */
    private fun showPolicyPage(url: String) {
        android.util.Log.d("PurchaseFragment", "going to $url")

        val conditionsFragment = ConditionsFragment()

        val rootView = requireActivity().findViewById<FrameLayout?>(R.id.root)
        val containerView = requireActivity().findViewById<FrameLayout?>(R.id.container)

        val bundle = Bundle()
        bundle.putString("url", url)
        // The title is always the privacy-policy string, whatever URL is passed.
        bundle.putString("title", resources.getString(R.string.privacy_policy))
        conditionsFragment.arguments = bundle
        if (rootView != null) {
            val transaction: FragmentTransaction = requireActivity()
                .supportFragmentManager
                .beginTransaction()

            transaction.replace(
                R.id.root,
                conditionsFragment, "ConditionsFragment"
            )
            // Putting the transaction on the back stack lets Back pop the policy page and return
            // to this screen.
            transaction.addToBackStack("ConditionsFragment")
            transaction.commit()
        } else if (containerView != null) {
            val transaction: FragmentTransaction = requireActivity()
                .supportFragmentManager
                .beginTransaction()

            transaction.replace(
                R.id.container,
                conditionsFragment, "ConditionsFragment"
            )
            transaction.addToBackStack("ConditionsFragment")
            transaction.commit()
        }
    }

    /**
     * Finishing the host activity after starting HomeActivity removes it from the task, so Back
     * from home does not return to onboarding.
     */
    private fun openHome() {
        val intent = Intent(activity, HomeActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    override
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Views are looked up by hand. A missing required view throws with its resource name, and
        // a view of the wrong type fails the cast with ClassCastException.
        val view = inflater.inflate(R.layout.activity_onboarding4, container, false)
        // subtitle2TextView, terms_and_conditions and terms_of_use are optional in this layout
        val closeButton = view.findViewById<android.view.View>(R.id.closeButton) as ImageButton?
            ?: throw missingViewException(view, R.id.closeButton)
        val continueButton = view.findViewById<android.view.View>(R.id.continueButton) as Button?
            ?: throw missingViewException(view, R.id.continueButton)
        val gradientView = view.findViewById<android.view.View>(R.id.gradientView)
            ?: throw missingViewException(view, R.id.gradientView)
        val privacyPolicy = view.findViewById<android.view.View>(R.id.privacy_policy) as TextView?
            ?: throw missingViewException(view, R.id.privacy_policy)
        // Optional views stay nullable and are passed into the binding as null when the layout
        // lacks them.
        val subtitle2TextView = view.findViewById<android.view.View>(R.id.subtitle2TextView) as TextView?
        val subtitleTextView = view.findViewById<android.view.View>(R.id.subtitleTextView) as TextView?
            ?: throw missingViewException(view, R.id.subtitleTextView)
        val termsAndConditions = view.findViewById<android.view.View>(R.id.terms_and_conditions) as TextView?
        val termsOfUse = view.findViewById<android.view.View>(R.id.terms_of_use) as TextView?
        val textContainer = view.findViewById<android.view.View>(R.id.textContainer) as LinearLayout?
            ?: throw missingViewException(view, R.id.textContainer)
        val titleTextView = view.findViewById<android.view.View>(R.id.titleTextView) as TextView?
            ?: throw missingViewException(view, R.id.titleTextView)
        val videoView = view.findViewById<android.view.View>(R.id.videoView) as VideoView?
            ?: throw missingViewException(view, R.id.videoView)
        // The root is cast to ConstraintLayout, so the layout's top element must be one.
        binding = MirrorBinding(
            view as ConstraintLayout,
            closeButton,
            continueButton,
            gradientView,
            privacyPolicy,
            subtitle2TextView,
            subtitleTextView,
            termsAndConditions,
            termsOfUse,
            textContainer,
            titleTextView,
            videoView,
            1
        )
        return binding.root
    }

    /**
     * getResourceName turns the numeric id into its package:type/name form for the message, and it
     * throws NotFoundException for an id that does not exist.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override
    fun onDestroy() {
        super.onDestroy()
    }

}
