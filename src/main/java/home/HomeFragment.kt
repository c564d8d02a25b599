/*
 * Drives the home screen of a screen-mirroring app: two tile lists that open the mirroring screen,
 * a TV connection status line, a banner ad and an upgrade entry. In onResume it watches five
 * purchase products from the application's purchase repository; each one reported as owned sets a
 * subscription flag, and refreshSubscriptionStatus stores whether any flag is true in
 * AppPreferences. Every later visibility decision (ad container, upgrade button, toolbar upgrade
 * entry) reads that stored value rather than the flags. Ads load only after the UMP consent check
 * allows them. Install-receiver and starting-mirroring dialogs are built here, and the other
 * screens are swapped into R.id.container through the activity's fragment manager.
 */
package home

import adapters.ElementAdapter
import adapters.ElementClickListener
import adapters.PopularContentAdapter
import adapters.PopularContentClickListener
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.DlnaRenderer
import com.fentalin.app.FentaLinApplication
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.roku.R
import com.fentalin.roku.databinding.FragmentHomeBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import app.evvivia.MirrorSdk
import app.evvivia.FileLogger
import app.ui.helpmenu.HelpMenuFragment
import java.util.ArrayList
import java.util.Locale
import app.home.HomeViewModel
import app.home.ReceiverDialogTask
import app.home.model.HomeItem
import app.home.model.PopularContentItem
import player.PlayerControllerFragment
import prefs.AppPreferences
import app.ui.purchase.PurchaseFragment
import app.home.FragmentClickListener
import app.home.RendererStateObserver
import evvivia.ui.toolbar.ToolBarCallback

/**
 * Home fragment listing the app's elements and popular contents.
 */
class HomeFragment : Fragment(), PopularContentClickListener, ElementClickListener,
    ToolBarCallback {
    /**
     * Public lateinit so helper objects given this fragment can reach the views; it is assigned in
     * onCreateView and must not be read before that.
     */
    lateinit var binding: FragmentHomeBinding
    private lateinit var mElementsView: RecyclerView
    private lateinit var mPopularContentsView: RecyclerView
    @JvmField var hasLifetimeSubscription: Boolean = false
    @JvmField var hasYearlySubscription: Boolean = false
    @JvmField var hasWeeklySubscription: Boolean = false
    @JvmField var hasMonthlySubscription: Boolean = false
    @JvmField var hasDiscountSubscription: Boolean = false
    /**
     * Rebuilt in onViewCreated and handed to a new PopularContentAdapter on every
     * refreshVisibility call.
     */
    private var popularContents: ArrayList<PopularContentItem> = arrayListOf()
    /**
     * Set only after a successful consent info update, so onViewCreated retries gatherConsent when
     * the view is created again after a failure.
     */
    @JvmField var consentGathered: Boolean = false
    @JvmField var consentFormDismissed: Boolean = false

    /**
     * Scoped to the activity, so the consent status survives this fragment's view being recreated
     * and is shared with other fragments of the same activity.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Posted once from onViewCreated and removed in onDestroyView so it cannot touch a destroyed
     * binding.
     */
    private val connectionRunnable = Runnable { updateConnectionStatus() }
    @JvmField var dialog: AlertDialog? = null
    @JvmField var dialogHolder: AlertDialog? = null
    /**
     * Set to true by any matched alias in showInstallReceiverDialog and never reset here.
     */
    private var receiverDialogShown = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Stores whether any subscription is active and refreshes the views depending on it.
     */
    fun refreshSubscriptionStatus() {
        // Any single true flag counts as purchased, so the stored preference goes true once one
        // product is seen owned.
        val hasSubscription = hasMonthlySubscription || hasYearlySubscription || hasLifetimeSubscription ||
                hasDiscountSubscription || hasWeeklySubscription
        AppPreferences.setProductPurchased(hasSubscription)
        // The when picks the first true flag in the order monthly, yearly, weekly, discount; with
        // monthly and yearly both true it logs the monthly text, and lifetime is logged only when
        // the other four are false.
        FileLogger.log(
            "HomeFragment",
            if (AppPreferences.isProductPurchased()) {
                "user has " + when {
                    hasMonthlySubscription -> " monthly subscription"
                    hasYearlySubscription -> " yearly subscription"
                    hasWeeklySubscription -> " weekly subscription"
                    hasDiscountSubscription -> " discount subscription"
                    else -> "lifeTime subscription"
                }
            } else {
                "user has no subscription"
            }
        )
        // The booleans are joined with no separators, so the tail reads like
        // "falsetruefalsefalse"; the discount flag is not included.
        Log.d(
            "HomeFragment",
            "onResume: AppPreferences.isProductPurchased= " + AppPreferences.isProductPurchased() +
                    hasWeeklySubscription + hasMonthlySubscription + hasYearlySubscription + hasLifetimeSubscription
        )
        // Reapplies the upgrade visibility now that the stored purchase state may have changed.
        refreshVisibility()
    }

    /**
     * The toolbar's back callback opens the help menu in the main container and puts it on the
     * back stack, so system back returns here.
     */
    override fun onBack() {
        requireActivity().supportFragmentManager.commit {
            replace(R.id.container, HelpMenuFragment(), "HelpMenuFragment")
            addToBackStack("HelpMenuFragment")
        }
    }

    /**
     * Forwards the toolbar consent toggle to the shared view model; the consentStatus observer in
     * onViewCreated reacts to the resulting value.
     */
    override fun onSelectionChanged(consentSelected: Boolean) {
        viewModel.setConsentGiven(consentSelected)
    }

    /**
     * The toolbar refresh action leads to the purchase screen.
     */
    override fun onRefresh() {
        showPurchaseFragment()
    }

    /**
     * Updates the TV connection status text, highlighting the TV label.
     */
    fun updateConnectionStatus() {
        // The template must hold one format placeholder, which receives the coloured TV label.
        val stringTemplate = resources.getString(R.string.TVConnectionStatus)
        val tvName = resources.getString(R.string.tv)
        // Masking with 0xFFFFFF drops the alpha byte so %06X gives six hex digits; a colour of
        // 0xFF1E88E5 becomes "1E88E5".
        val highlight = String.format(
            "<font color=\"#%06X\">$tvName</font>",
            resources.getColor(R.color.evvivia_secondary, null) and 0xFFFFFF
        )
        val connectionStatus = String.format(stringTemplate, highlight)
        binding.TVConnectionStatus.setText(
            Html.fromHtml(
                connectionStatus,
                TextView.BufferType.SPANNABLE.ordinal
            )
        )
    }

    /**
     * Called from the consent callbacks; it reads the stored purchase flag, so it reflects the
     * last refreshSubscriptionStatus result.
     */
    fun loadAds() {
        binding.adViewContainer.visibility = if (AppPreferences.isProductPurchased()) View.GONE else View.VISIBLE

        // Check if the product is not purchased, then load ads
        if (!AppPreferences.isProductPurchased()) {
            // A detached fragment has no context and skips the ad; the cast throws if the host is
            // not a HomeActivity.
            context?.let {
                val adView = AdView(it as HomeActivity).apply {
                    setAdSize(AdSize.BANNER)
                    adUnitId = "ca-app-pub-0000000000000000/0000000000"
                }

                // Each call that passes the purchase check adds another AdView to the container.
                binding.adViewContainer.addView(adView)

                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)

                // The listener only logs load failures; the container stays visible regardless.
                adView.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Log.d("AdDebug", "Ad failed to load: ${error.responseInfo.toString()}")
                    }
                }
            }
        }
    }



    /**
     * Suppresses these lint checks for refreshVisibility.
     */
    @SuppressLint("FragmentBackPressedCallback", "UnsafeOptInUsageError")
    /**
     * Refreshes the popular contents adapter and the visibility of the upgrade views.
     */
    fun refreshVisibility() {
        // The upgrade entry shows only when nothing is purchased and billing reports available.
        // The cast requires the application to be an FentaLinApplication.
        binding.topToolbar.binding.upgradeContainer.visibility =
            if (!AppPreferences.isProductPurchased() && (context?.applicationContext as FentaLinApplication).appContainer.purchaseRepository.isBillingAvailable() == true) View.VISIBLE else View.GONE

        // The adapter is rebuilt with the current popularContents list and this fragment as click
        // listener, so each call replaces the previous adapter.
        context?.let {
            mPopularContentsView.adapter =
                PopularContentAdapter(it, popularContents).apply {
                    listener = this@HomeFragment
                }
            // The safe call is needed because upgradeButton exists only in some layout variants,
            // making its binding field nullable.
            binding.upgradeButton?.visibility =
                if (!AppPreferences.isProductPurchased() && (context?.applicationContext as FentaLinApplication).appContainer.purchaseRepository.isBillingAvailable() == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the dialog that prompts the user to install the app on the TV based on the platform.
     */
    fun showInstallReceiverDialog(activity: HomeActivity, renderer: DlnaRenderer?) {
        // Without a renderer there is no alias to match, so no dialog is shown.
        if (renderer == null) return
        var installReceiverSubText: String? = null
        var installTitleText: String? = null
        Log.d(
            "HomeFragment",
            "showInstallReceiverAppDialog renderer friendlyname =${renderer.friendlyName}, manufacturer = ${renderer.manufacturer}" + "alias = ${renderer.alias}"
        )
        // The alias is lowercased with the default locale and compared with lowercased literals,
        // so matching ignores case.
        val rendererAlias = renderer.alias.lowercase(Locale.getDefault())
        when {
            // On Android versions above Q (API 30 and later) the alternative subtext resource is
            // used for this alias group.
            rendererAlias == "FIRETVDIAL".lowercase() || rendererAlias == "FireTVFling".lowercase() -> {
                var installReceiverSubTextId = R.string.fire_tv_receiver_subtext
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    installReceiverSubTextId = R.string.fire_tv_receiver_subtext_android11
                }
                installTitleText = activity.resources?.getString(R.string.install_receiver_app)
                installReceiverSubText = activity.resources?.getString(installReceiverSubTextId)
                receiverDialogShown = true
            }

            rendererAlias == "roku" -> {
                installTitleText = activity.resources?.getString(R.string.roku_channel_dialog_title)
                installReceiverSubText =
                    activity.resources?.getString(R.string.roku_tv_receiver_subtext)
                receiverDialogShown = true
            }

            rendererAlias == "lg" || rendererAlias == "LGDLNATV".lowercase() -> {
                installTitleText = activity.resources?.getString(R.string.install_receiver_app)
                installReceiverSubText =
                    activity.resources?.getString(R.string.lg_tv_receiver_subtext)
                receiverDialogShown = true
            }

        }
        // If no alias matched, or resources were null, the title stays null and no dialog appears.
        installTitleText?.let {
            showReceiverDialog(
                activity,
                it,
                installReceiverSubText,
                receiverDialogShown,
                renderer
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater instead of the inflater parameter; the
        // binding is not attached to the container.
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(connectionRunnable)
    }

    /**
     * Asks the repository to refresh its purchases before the observers below are attached, so
     * their flows can report the refreshed state.
     */
    override fun onResume() {
        super.onResume()
        FileLogger.log("HomeFragment", "onResume")
        val appContainer = (context?.applicationContext as FentaLinApplication)
        appContainer.appContainer.purchaseRepository.refreshPurchases()
        appContainer.let {
            val purchaseRepository = it.appContainer.purchaseRepository
            val hasRokuProYearlySubscription = purchaseRepository.observePurchase("mfrokupro004ntpromo")

            // The flow becomes LiveData tied to the view lifecycle; every resume attaches another
            // observer, and repeated deliveries only set the same flag to true again.
            hasRokuProYearlySubscription.asLiveData().observe(
                viewLifecycleOwner
            ) { productSubscribed ->
                if (productSubscribed) {
                    // The flag is only raised, never cleared, when a product is reported as not
                    // owned.
                    hasYearlySubscription = true
                    refreshSubscriptionStatus()
                }
            }
        }
        appContainer.let {
            val purchaseRepository = it.appContainer.purchaseRepository
            // The local name is reused from the block above; this product sets the monthly flag.
            val hasRokuProYearlySubscription = purchaseRepository.observePurchase("mfrokupro001nt")

            hasRokuProYearlySubscription.asLiveData().observe(
                viewLifecycleOwner
            ) { productSubscribed ->
                if (productSubscribed) {
                    hasMonthlySubscription = true
                    refreshSubscriptionStatus()
                }
            }
        }
        appContainer.let {
            val purchaseRepository = it.appContainer.purchaseRepository
            // This product sets the weekly flag.
            val hasRokuProYearlySubscription = purchaseRepository.observePurchase("mfrokupro002nt")

            hasRokuProYearlySubscription.asLiveData().observe(
                viewLifecycleOwner
            ) { productSubscribed ->
                if (productSubscribed) {
                    hasWeeklySubscription = true
                    refreshSubscriptionStatus()
                }
            }
        }
        appContainer.let {
            val purchaseRepository = it.appContainer.purchaseRepository
            // This product sets the discount flag.
            val hasRokuProYearlySubscription = purchaseRepository.observePurchase("mfrokupro006nt")

            hasRokuProYearlySubscription.asLiveData().observe(
                viewLifecycleOwner
            ) { productSubscribed ->
                if (productSubscribed) {
                    hasDiscountSubscription = true
                    refreshSubscriptionStatus()
                }
            }
        }
        appContainer.let {
            val purchaseRepository = it.appContainer.purchaseRepository
            // This product sets the lifetime flag.
            val hasRokuProLifetime = purchaseRepository.observePurchase("mfrokupro003")

            hasRokuProLifetime.asLiveData().observe(
                viewLifecycleOwner
            ) { productSubscribed ->
                if (productSubscribed) {
                    hasLifetimeSubscription = true
                    refreshSubscriptionStatus()
                }
            }
        }
        // Runs before any observer fires, using the purchase state stored on an earlier run.
        refreshVisibility()
    }

    override fun onStart() {
        super.onStart()
        // Hides the ad container early from the stored purchase flag, before consent or ads are
        // handled.
        binding.adViewContainer.visibility =
            if (AppPreferences.isProductPurchased()) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topToolbar.setToolBarListener(this)
        // The status text is updated on a later main-loop pass, in addition to the direct call
        // further down.
        handler.post(connectionRunnable)

        // The upgrade prompt is shown only when nothing is purchased; the listener receives index
        // 0.
        if(!AppPreferences.isProductPurchased()) {
            binding.upgradeToPro?.visibility = View.VISIBLE
            binding.upgradeToPro?.setOnClickListener(FragmentClickListener(this, 0))
        }

        mElementsView = binding.elementsFragContainer
        mPopularContentsView = binding.popularFragContainer

        // Tablets get three-column grids for both lists; phones get a two-column element grid and
        // a horizontal popular-content row.
        if (resources.getBoolean(R.bool.isTablet)) {
            mElementsView.layoutManager = GridLayoutManager(context, 3)
            mPopularContentsView.layoutManager = GridLayoutManager(context, 3)
        } else {
            mElementsView.layoutManager = GridLayoutManager(context, 2)
            mPopularContentsView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        val elements = arrayListOf<HomeItem>()

        val screenMirroringTitle = resources.getString(R.string.screen_mirroring)
        // Elements list
        elements.add(
            HomeItem(
                screenMirroringTitle
            )
        )

        // Popular contents list
        popularContents = arrayListOf()
        // Three fixed items pair a drawable with a title string.
        popularContents.add(
            PopularContentItem(
                R.drawable.popular_content_image1,
                resources.getString(R.string.popular_contents_title1)
            )
        )
        popularContents.add(
            PopularContentItem(
                R.drawable.popular_content_image2,
                resources.getString(R.string.popular_contents_title2)
            )
        )
        popularContents.add(
            PopularContentItem(
                R.drawable.popular_content_image3,
                resources.getString(R.string.popular_contents_title3)
            )
        )


        ElementAdapter(elements).run {
            listener = this@HomeFragment
            mElementsView.adapter = this
        }

        // The popular section gets its adapter but is then hidden along with its heading.
        context?.let {
            mPopularContentsView.adapter =
                PopularContentAdapter(it, popularContents).apply {
                    listener = this@HomeFragment
                }

            mPopularContentsView.visibility = View.GONE
            binding.popularContentText.visibility = View.GONE
        }
        // Each FragmentClickListener gets this fragment and a distinct index; the allow-connection
        // banner starts hidden.
        binding.upgradeButton?.setOnClickListener(FragmentClickListener(this, 1))
        binding.allowConnection.visibility = View.GONE
        binding.allowConnectionCancelButton.setOnClickListener(FragmentClickListener(this, 2))
        binding.allowConnectionInstallButton.setOnClickListener(FragmentClickListener(this, 3))
        updateConnectionStatus()
        // Any device state change rewrites the connection status text.
        MirrorSdk.deviceState.observe(viewLifecycleOwner) {
            updateConnectionStatus()
        }
        // The current TV: its name in the status, and the allow-connection banner for a Samsung TV.
        MirrorSdk.currentRendererLive.observe(viewLifecycleOwner) { RendererStateObserver(this, 5).invoke(it) }

        // Any non-null consent status places the player controller.
        viewModel.consentStatus.observe(viewLifecycleOwner) { consentStatus ->
            if (consentStatus != null) {
                showPlayerController()
            }
        }

        // Covers a status already present; the observer above only receives the current value once
        // the view lifecycle is started, so the controller may be placed twice, the second replace
        // swapping in a new instance.
        if (viewModel.consentStatus.value != null) {
            showPlayerController()
        }


        // Skipped once consent was gathered in this instance or when a purchase is stored, so
        // paying users never get the consent flow or ads.
        if (isAdded && !consentGathered && !AppPreferences.isProductPurchased()) {
            gatherConsent()
        }
    }

    /**
     * Requests the consent information update and loads the ads once it is known.
     */
    private fun gatherConsent() {
        // Requests consent without marking the user as under the age of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        Log.d("HomeFragment", "gatherConsent")
        val consentInformation = UserMessagingPlatform.getConsentInformation(requireActivity())
        if (isAdded && activity != null) {
            activity?.let { activity ->
                Log.d("HomeFragment", "checking consent form")
                consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    {
                        // The form callback runs after the form closes or right away when no form
                        // is needed; its error argument is ignored and ads load only if UMP
                        // permits them.
                        consentGathered = true
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                            consentFormDismissed = true
                            if (consentInformation.canRequestAds()) {
                                loadAds()
                            }
                        }
                    },
                    {
                        // On a failed update ads can still load when consent from an earlier
                        // session already allows ad requests; consentGathered stays false.
                        if (consentInformation.canRequestAds()) {
                            loadAds()
                        }
                    }
                )
            }
        }
    }

    /**
     * Replaces whatever is in the player frame with a fresh controller without adding to the back
     * stack, so repeated calls leave one controller.
     */
    private fun showPlayerController() {
        binding.playerFrameLayout.visibility = View.VISIBLE
        val playerControllerFragment = PlayerControllerFragment()
        requireActivity().supportFragmentManager.commit {
            replace(
                R.id.player_frame_layout,
                playerControllerFragment,
                "PlayerControllerFragment"
            )
        }
    }

    /**
     * Builds the title view of the receiver dialog and shows the dialog on the UI thread
     * when the connection is allowed.
     */
    fun showReceiverDialog(
        activity: Activity,
        installTitleText: String,
        installReceiverSubText: String?,
        allowConnection: Boolean,
        renderer: DlnaRenderer,
    ) {
        Log.d(
            "HomeFragment",
            "showReceiverDialog installTitleText=$installTitleText, installReceiverSubText=$installReceiverSubText"
        )
        // The title gets 24dp top padding and 16dp side padding, converted to pixels; at density
        // 2.0 that is 48px top and 32px sides.
        val sizeInDp = 24f
        // create the title view programmatically
        val titleTextView = FentaLinTextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            text = installTitleText
            // If resources are null the colour falls back to 0, which is fully transparent.
            setTextColor(activity.resources?.getColor(R.color.font_empahsised) ?: 0)
        }
        val dis = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            sizeInDp,
            activity.resources?.displayMetrics
        )

        val paddingInDp = 16f
        val scale = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            paddingInDp,
            activity.resources?.displayMetrics
        )
        val padding: Int = scale.toInt()

        titleTextView.setPadding(padding, dis.toInt(), padding, 0)

        // Launch on the UI thread
        if (allowConnection) {
            // The dialog task is posted only when allowConnection is true; runOnUiThread runs it
            // at once if already on the UI thread, and the side padding in pixels goes along for
            // further sizing.
            activity.runOnUiThread(
                ReceiverDialogTask(
                    this,
                    activity,
                    titleTextView,
                    installReceiverSubText,
                    renderer,
                    installTitleText,
                    allowConnection,
                    scale
                )

            )

        }
    }

    /**
     * Displays a dialog informing the user that the mirroring app is starting.
     */
    fun showStartingMirroringDialog(activity: Activity) {
        // Uses the same 24dp top and 16dp side padding as the receiver dialog title.
        val sizeInDp = 24f
        // create the title view programmatically
        val titleTextView = FentaLinTextView(activity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            text = activity.resources?.getString(R.string.starting_mirroring_app_title)
            setTextColor(resolveColor(R.color.font_empahsised))
        }
        val dis = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            sizeInDp,
            activity.resources?.displayMetrics
        )
        val paddingInDp = 16f
        val scale = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            paddingInDp,
            activity.resources?.displayMetrics
        )
        val padding: Int = scale.toInt()
        titleTextView.setPadding(
            padding,
            dis.toInt(),
            padding,
            0
        )
        activity.let {
            val builder = MaterialAlertDialogBuilder(it)
            builder.setCustomTitle(titleTextView)
            builder.setMessage(activity.resources?.getString(R.string.starting_mirroring_app_subtext))
            builder.setPositiveButton(
                R.string.okay
            ) { dialog, _ -> dialog.dismiss() }
            builder.setOnCancelListener { dialog -> dialog.dismiss() }
            // Kept in dialogHolder so the show listener below can reach the positive button.
            dialogHolder = builder.create()
            // Bottom padding of 15dp for the positive button; at density 3.0 it gets 48px sides
            // and 45px bottom.
            val scale2 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
                activity.resources?.displayMetrics
            )
            // The button is styled in onShow because the dialog creates its buttons only when it
            // is shown.
            dialogHolder?.setOnShowListener(object : DialogInterface.OnShowListener {
                override fun onShow(dialog: DialogInterface?) {
                    val btnPositive =
                        dialogHolder?.getButton(DialogInterface.BUTTON_POSITIVE)
                    btnPositive?.setTextColor(
                        activity.resources.getColor(R.color.evvivia_secondary, null)
                    )
                    btnPositive?.setPadding(scale.toInt(), 0, scale.toInt(), scale2.toInt())
                }
            })
            dialogHolder?.show()
        }
    }

    /**
     * Returns 0, a transparent colour, when the fragment has no activity.
     */
    fun resolveColor(@ColorRes colorResId: Int): Int {
        return activity?.resources?.getColor(colorResId) ?: 0
    }

    /** The mirroring tile opens the mirroring screen, as the notification's destination does. */
    override fun onElementClick(item: HomeItem) {
        // Every element tile leads to the same screen regardless of which item was clicked.
        showMirroringFragment()
    }

    /**
     * Popular content items also ignore the clicked item and open the mirroring screen.
     */
    override fun onPopularContentClick(item: PopularContentItem) {
        showMirroringFragment()
    }

    /**
     * Reuses the activity's single mirroring fragment instance and uses its class name as both tag
     * and back-stack name, so back returns to home.
     */
    private fun showMirroringFragment() {
        val mirroringFragment = (requireActivity() as HomeActivity).mirroringFragment
        val tag = mirroringFragment.javaClass.canonicalName
        requireActivity().supportFragmentManager.commit {
            replace(R.id.container, mirroringFragment, tag)
            addToBackStack(tag)
        }
    }

    /**
     * The purchase screen comes from its factory and replaces the main container with a back-stack
     * entry, so back returns here.
     */
    fun showPurchaseFragment() {
        val purchaseFragment = PurchaseFragment.createPurchaseFragment()
        requireActivity().supportFragmentManager.commit {
            replace(R.id.container, purchaseFragment, "PurchaseFragment")
            addToBackStack("PurchaseFragment")
        }
    }

}
