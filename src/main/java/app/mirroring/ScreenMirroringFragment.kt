/*
 * Drives a screen-mirroring control screen: the start/stop button, an audio toggle tied to the
 * RECORD_AUDIO permission, banner and interstitial ads for users without the INAPPPURCHASE flag,
 * and a periodic review prompt. onViewCreated wires the listeners, observes two MirrorSdk LiveData
 * streams and starts ad loading, while onResume resyncs the audio switch, counts visits and sends
 * the user home when no renderer is selected. A start request goes through startMirroringWithAd,
 * which may show an interstitial, and then startOrStopMirroring, which uses the button label to
 * choose between starting and a stop confirmation dialog. The companion flags isStarting and
 * isStopping are shared state that refreshMirroringControls turns into either the button or a
 * spinner.
 */
package app.mirroring

import android.Manifest
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

import com.fentalin.roku.R
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.utils.FentaLinTextView
import com.google.android.material.snackbar.SnackbarContentLayout

import app.evvivia.MirrorSdk
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.evvivia.FileLogger
import app.home.AdFailureCallback
import app.home.CancelListener
import app.home.DismissClickListener
import app.home.HomeViewModel
import app.ui.helpmenu.HelpMenuFragment
import com.google.android.material.snackbar.Snackbar
import evvivia.ui.toolbar.ToolBarCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import androidx.appcompat.app.AlertDialog
import binding.MirrorBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.gms.ads.interstitial.InterstitialAd
import permission.PermissionUtils
import review.ReviewHelper
import prefs.AppPreferences

/**
 * Implements ToolBarCallback so the top toolbar (registered in onViewCreated) can route back,
 * refresh and consent events here.
 */
class ScreenMirroringFragment : Fragment(), ToolBarCallback {

    /**
     * Each dialog is built once on first use and cached, so later requests reshow the same
     * instance.
     */
    @JvmField var audioDialog: AlertDialog? = null
    @JvmField var pendingDialog : AlertDialog? = null
    var stopDialog : AlertDialog? = null
    lateinit var binding : MirrorBinding
    lateinit var permissionUtils: PermissionUtils
    /**
     * Pixel values converted from dp in onViewCreated; they stay 0 until then, so dialogs built
     * earlier get no title padding.
     */
    @JvmField var dialogPaddingTop = 0f
    @JvmField var dialogPaddingSide = 0f
    @JvmField var toggleMargin = 0f
    /**
     * When true, a granted audio permission continues straight into startMirroringWithAd.
     */
    @JvmField var startAfterPermission = false
    var interstitialAd: InterstitialAd? = null
    @JvmField val audioPermission = Manifest.permission.RECORD_AUDIO
    @JvmField val audioPermissionRequestCode = 101
    @JvmField val TAG = "ScreenMirroringFragment"
    val viewModel: HomeViewModel by activityViewModels()
    /**
     * Cleared once the user denies and the system reports that no rationale should be shown; after
     * that, turning the toggle on shows showAudioPermissionDialog instead of a system request.
     */
    @JvmField var canAskAudioPermission = true
    var showAdOnStart=true
    /**
     * Replaces the container with HelpMenuFragment and adds the transaction to the back stack, so
     * system Back returns to this screen.
     */
    override fun onBack() {
        if (activity != null) {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.container, HelpMenuFragment(), "HelpMenuFragment")
                .addToBackStack("HelpMenuFragment")
                .commit()
        }
    }

    val mainHandler = Handler(Looper.getMainLooper())
    val deferredStartRunnable = Runnable {
    }
    companion object{
        /**
         * Companion fields are shared by every instance and outlive view recreation, so a new
         * fragment still shows the spinner while a start or stop is in progress.
         */
        @JvmField var isStarting = false
        @JvmField var isStopping = false
    }

    override fun onSelectionChanged(consent: Boolean) {
        viewModel.setConsentGiven(consent)
    }
    override fun onRefresh() {
        activity?.onBackPressed()
    }

    /**
     * Applies the toggle's current checked state: it persists AUDIO_ENABLED, recolours thumb and
     * track, and when audio is on it makes sure the permission is held or requested. commit()
     * writes the preference synchronously before the permission step.
     */
    fun updateAudioSwitch() {
        if (binding.audioToggle.isChecked) {
            val primaryColor = resources.getColor(R.color.evvivia_primary)

            binding.audioToggle.thumbTintList = ColorStateList.valueOf(resources.getColor(R.color.evvivia_primary))
            binding.audioToggle.trackTintList = ColorStateList.valueOf(resources.getColor(R.color.evvivia_primary))
            AppPreferences.preferences?.edit()
                ?.putBoolean("AUDIO_ENABLED", true)
                ?.commit()

            // Three cases: already granted means nothing more to do, still askable opens the
            // system prompt, and permanently denied opens the explanatory dialog.
            if (permissionUtils.isGranted(audioPermission )) {
                // has require permission

            } else if (canAskAudioPermission) {
                requestPermissions(
                    arrayOf(audioPermission),
                    audioPermissionRequestCode
                )
            } else {
                showAudioPermissionDialog()
            }
        } else {
            AppPreferences.preferences?.edit()
                ?.putBoolean("AUDIO_ENABLED", false)
                ?.commit()
            binding.audioToggle.thumbTintList = ColorStateList.valueOf(Color.WHITE)
            binding.audioToggle.trackTintList = ColorStateList.valueOf(resources.getColor(R.color.track_tint_color))
        }
    }

    /**
     * Ad loading is skipped entirely for users with the INAPPPURCHASE flag. The previous ad is
     * cleared before the request, so startMirroringWithAd sees no ad until the load callback
     * handles the result.
     */
    fun loadInterstitialAd(interstitialType : Int) {
        val prefs = AppPreferences.preferences!!
        val isPro = prefs.getBoolean("INAPPPURCHASE", false)
        if (!isPro) {
            val adRequest = AdRequest.Builder().build()
            interstitialAd = null
            val activity = activity
            if (activity != null) {
                // The callback receives this fragment and the type value, so what happens when the
                // load ends is decided there.
                val interstitialLoadCallback = InterstitialLoadCallback(this, interstitialType)
                InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, interstitialLoadCallback)
            }
        }
    }


    /**
     * The button shows only when neither flag is set and the spinner shows whenever either one is
     * set, so exactly one of the two is visible.
     */
    fun refreshMirroringControls() {
        FileLogger.log(TAG, "refreshMirroringControls,isStarting=$isStarting, isStopping=$isStopping")
        binding.startMirroringButton.visibility = if (!isStarting && !isStopping) View.VISIBLE else View.GONE
        binding.startMirroringSpinner.visibility = if (isStarting || isStopping) View.VISIBLE else View.GONE

        // While stopping, the method polls itself every 4000 ms until isStopping is cleared
        // elsewhere, at which point the chain ends.
        if (isStopping) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                refreshMirroringControls()
            }, 4000)
        }
    }

    fun showAudioPermissionDialog() {
        if (context == null) {
            return
        }
        // The title view is built on every call, but only the first call puts it into a dialog;
        // later calls reuse the cached audioDialog.
        val customDialogTitleView = FentaLinTextView(requireContext())
        customDialogTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        customDialogTitleView.text = resources.getString(R.string.allow_audio_title)
        customDialogTitleView.setTextColor(resources.getColor(R.color.font_empahsised))
        customDialogTitleView.setPadding(dialogPaddingSide.toInt(), dialogPaddingTop.toInt(), dialogPaddingSide.toInt(), 0)

        if (activity != null) {
            if (audioDialog == null) {
                val builder = MaterialAlertDialogBuilder(requireActivity())
                builder.setCustomTitle(customDialogTitleView)
                builder.setMessage(R.string.allow_audio_msg)
                builder.setPositiveButton(R.string.allow, PermissionDialogListener(this, 0))

                builder.setNegativeButton(R.string.cancel_bold, DismissClickListener(4))

                audioDialog = builder.create()
                audioDialog!!.setOnShowListener(DialogStyleListener(this, 0))
                audioDialog!!.show()
            } else {
                audioDialog!!.show()
            }
        }
    }
    /**
     * Walks up from the binding root to find a Snackbar host. A CoordinatorLayout or the
     * FrameLayout with id android.R.id.content ends the search at once. Any other FrameLayout is
     * kept as a fallback, and a higher one overwrites a lower one.
     */
    fun showSnackbar( message : String) {
        var view: View? = this.binding.root
        var foundParent: ViewGroup? = null

        // Traverse the view hierarchy to find the nearest parent suitable for Snackbar
        while (view != null) {
            // Example: root → LinearLayout → FrameLayout A → content FrameLayout. A is stored
            // first, then content matches and is used.
            if (view is CoordinatorLayout) {
                foundParent = view
                break
            } else if (view is FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    foundParent = view
                    break
                } else {
                    // Remember it as a fallback and keep looking further up
                    foundParent = view
                }
            }
            if (view != null) {
                val parent = view.parent
                view = if (parent is View) parent else null
            }
        }

        // If no suitable parent found, throw an exception
        if (foundParent == null) {
            // Reached only when no CoordinatorLayout or FrameLayout exists anywhere above the
            // root.
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }

        // The snackbar shows the message with an "OK" action that only closes it.
        Snackbar.make(foundParent, message, Snackbar.LENGTH_SHORT).setAction("OK", NoOpClickListener()).show()
    }
    /**
     * Chooses the action by comparing the button label with the start and stop strings. A label
     * matching neither does nothing. The audio argument is passed only to
     * HomeActivity.startMirroring.
     */
    fun startOrStopMirroring(audio: Boolean) {
        if (binding.startMirroringTextView.text == resources.getString(R.string.start_mirroring)) {
            val home = activity as HomeActivity?
            home?.startMirroring(audio)
            val message = resources.getString(R.string.screen_mirroring_to_tv_started)
            showSnackbar(message)
            FileLogger.log(TAG, "User presses startMirroring button")
            // Setting isStarting before the refresh swaps the button for the spinner straight
            // away.
            isStarting = true
            refreshMirroringControls()
        } else if (binding.startMirroringTextView.text == resources.getString(R.string.stop_mirroring)) {
            // The labelled run lets return@confirmStop leave only this block when the activity is
            // gone, so the stop log below is still written.
            run confirmStop@{
                var activity: FragmentActivity
                try {
                    activity = requireActivity()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@confirmStop
                }
                try {
                    val context = requireContext()
                    val customDialogTitleView = FentaLinTextView(context)
                    customDialogTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    customDialogTitleView.text = resources.getString(R.string.screen_mirror_stop_msg)
                    customDialogTitleView.setTextColor(resources.getColor(R.color.font_empahsised))
                    customDialogTitleView.setPadding(dialogPaddingSide.toInt(), dialogPaddingTop.toInt(), dialogPaddingSide.toInt(), 0)
                    if (stopDialog == null) {
                        try {
                            activity = requireActivity()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return@confirmStop
                        }
                        val builder: MaterialAlertDialogBuilder
                        builder = MaterialAlertDialogBuilder(activity)
                        builder.setCustomTitle(customDialogTitleView)
                        // Context and activity are wrapped in Ref.ObjectRef holders for the
                        // positive-button listener, while the show listener gets them directly.
                        builder.setPositiveButton(
                            R.string.okay,
                            DialogClickListener(
                                Ref.ObjectRef<Any>().also { it.element = context }, this, Ref.ObjectRef<Any>().also { it.element = activity }
                            )
                        )
                        builder.setNegativeButton(R.string.cancel_bold, DismissClickListener(5))
                        // Cancel (back or outside tap) and the negative button use separate
                        // listeners, each tagged with its own index.
                        builder.setOnCancelListener(CancelListener(1))
                        stopDialog = builder.create()
                        stopDialog!!.setOnShowListener(
                            DialogShowListener(
                                context, this, activity
                            )
                        )
                        stopDialog?.show()
                    } else {
                        stopDialog!!.show()
                    }
                } catch (e: Exception) {
                    (activity as HomeActivity).stopMirroringToDevice("user presses stop")
                }
            }
            FileLogger.log(TAG, "User presses stopMirroring button")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MirrorBinding.inflate(layoutInflater, container, false)
        // Initialize View Model
        val viewModel = ViewModelProvider(this).get(ScreenMirroringViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Remove any pending runnables to prevent memory leaks
        mainHandler.removeCallbacks(deferredStartRunnable)
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
    }

    /**
     * An empty grantResults array, as delivered when the request is interrupted, is ignored. Only
     * the first result is read because only RECORD_AUDIO is requested under this code.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.size > 0) {
            if (requestCode == audioPermissionRequestCode) {
                // 0 is PackageManager.PERMISSION_GRANTED.
                if (grantResults[0] ==  0) {
                    binding.audioToggle.setChecked(true)
                    if (startAfterPermission) {
                        startMirroringWithAd()
                    }
                } else {
                    binding.audioToggle.setChecked(false)
                    // After a denial, shouldShowRequestPermissionRationale returns false when the
                    // user chose not to be asked again. That result sets canAskAudioPermission and
                    // decides whether the explanatory dialog appears now.
                    canAskAudioPermission = shouldShowRequestPermissionRationale(audioPermission)
                    if (canAskAudioPermission) {
                        FileLogger.log(TAG, "denied but can ask for audio permission again")
                    } else {
                        FileLogger.log(TAG, "denied and can not ask for audio permission again")
                        showAudioPermissionDialog()
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to the screen: it reapplies the stored audio state, updates the review
     * counter, leaves the screen if there is no renderer, and refreshes the controls.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        updateAudioSwitch()
        val activity = activity

        val prefs = activity?.getPreferences(Context.MODE_PRIVATE)
        if (prefs != null) {
            // The counter is stored in the activity's private preferences under a key taken from a
            // string resource.
            var openCount = prefs.getInt(getString(R.string.mirroring_screen_open_count), 0)
            openCount++
            Log.d(TAG, "openCount $openCount")

            val cloud = FirebaseRemoteConfig.getInstance()
            val REQUEST_Review_MIN_Count = getString(R.string.mirroring_session_to_ask_review)
            val REQUEST_Review_MIN: Long = cloud.getLong(REQUEST_Review_MIN_Count)


            // Example with a remote threshold of 3: the first and second resumes store 1 and 2,
            // and the third asks for a review and stores 0, so the cycle starts again.
            if (openCount >= REQUEST_Review_MIN) {
                ReviewHelper.requestReview(getActivity(), getActivity())
                openCount = 0

            }
            val editor = prefs.edit()
            editor.putInt(getString(R.string.mirroring_screen_open_count), openCount)
            editor.apply()
        }
        // With no current renderer there is nothing to mirror to, so the user is sent back to the
        // home page.
        if(MirrorSdk.currentRendererLive.value==null) {
            (getActivity() as HomeActivity).goBackToHomePage()
        }

        refreshMirroringControls()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.d(TAG, "onSaveInstanceState")
    }

    /**
     * The banner container's visibility is recomputed on each start, so a purchase recorded
     * elsewhere hides it the next time the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        binding.adViewContainer.visibility = if (AppPreferences.preferences!!.getBoolean("INAPPPURCHASE", false)) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
        // permissionUtils is lateinit, and updateAudioSwitch, called from onResume, needs it.
        // Creating it here, before onResume can run, keeps that order safe.
        permissionUtils=PermissionUtils(requireContext())
        mainHandler.post(deferredStartRunnable)
        binding.topToolbar.setToolBarListener(this)

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again for each new view.
        MirrorSdk.currentRendererLive.observe(viewLifecycleOwner, Observer(StateChangeHandler(this, 0)))
        // Each clickable view gets its own MirrorClickListener, told apart by the index argument.
        binding.audioLinearLayout.setOnClickListener(MirrorClickListener(this, 0))

        // applyDimension multiplies dp by the display density: at density 2.0, 24 dp becomes 48 px
        // and 16 dp becomes 32 px.
        dialogPaddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics)
        dialogPaddingSide = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
        toggleMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics)
        // The switch defaults to on when AUDIO_ENABLED has never been saved.
        binding.audioToggle.isChecked = AppPreferences.preferences!!.getBoolean("AUDIO_ENABLED", true)
        binding.audioToggle.setOnClickListener(MirrorClickListener(this, 1))
        binding.audioToggle.setOnTouchListener(MoveTouchListener())
        binding.upgradeToPro.visibility = if (AppPreferences.preferences!!.getBoolean("INAPPPURCHASE", false)) View.GONE else View.VISIBLE
        binding.upgradeToPro.setOnClickListener(MirrorClickListener(this, 2))


        MirrorSdk.mirrorState.observe(viewLifecycleOwner, Observer(
            StateChangeHandler(this, 1)))
        binding.startMirroringButton.setOnClickListener(MirrorClickListener(this, 3))

        binding.adViewContainer.visibility = if (AppPreferences.preferences!!.getBoolean("INAPPPURCHASE", false)) View.GONE else View.VISIBLE

        if (!AppPreferences.preferences!!.getBoolean("INAPPPURCHASE", false)) {
            // Only users without the INAPPPURCHASE flag get a banner. The context is cast to
            // HomeActivity, so this fragment must be hosted by that activity.
            val adView = AdView(getContext() as HomeActivity)
            adView.setAdSize(AdSize.BANNER)
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID") // Set the ad unit ID
            binding.adViewContainer.addView(adView)
            // Load the ad
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adView.setAdListener(AdFailureCallback(1))
        }

        // An interstitial is requested on every view creation so that one may be ready when the
        // user presses start.
        loadInterstitialAd(5)
    }

    /**
     * Goes directly to startOrStopMirroring when the user has the INAPPPURCHASE flag or the button
     * currently reads stop, so stopping never shows an ad.
     */
    fun startMirroringWithAd() {
        val purchased = AppPreferences.preferences!!.getBoolean("INAPPPURCHASE", false)
        if (purchased || binding.startMirroringTextView.text == resources.getString(R.string.stop_mirroring)) {
            startOrStopMirroring(binding.audioToggle.isChecked)
            return
        }
        // When an ad is loaded it is shown and showAdOnStart is set, but mirroring is not started
        // in this method on that path. When no ad is ready, mirroring starts at once without one.
        if (interstitialAd != null) {
            showAdOnStart = true
            val activity = activity
            if (activity != null) {
                // Show the ad
                interstitialAd?.show(activity)
            }
        }  else {
            FileLogger.log(TAG, "WARNING: An interstitial ad isn't ready when the user starts mirroring. Skip the ad.")
            startOrStopMirroring(binding.audioToggle.isChecked)
        }
    }
}
