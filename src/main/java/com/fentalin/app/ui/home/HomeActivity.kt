/*
 * Runs a screen-mirroring home screen that swaps fragments in R.id.container and drives a
 * mirroring session from start to stop. startMirroring asks for screen-capture consent, and
 * onActivityResult with request code 1 then restarts the local StreamWebServer, sends the stream
 * URL to the current DeviceManager device, stamps mirroringStartTime and calls
 * checkMirroringState. That check re-posts itself on the main looper until the device goes quiet,
 * the session is flagged stopped or the trial time runs out, and then calls stopMirroringToDevice.
 * stopMirroringToDevice tears down the server and renderer and posts a notification that reopens
 * this activity through onNewIntent. The lifecycle callbacks keep isResumed current, and the
 * static trialExpired flag and the EXPIRY_ALERT preference carry trial state into later checks and
 * into onResume.
 */
package com.fentalin.app.ui.home

import app.ui.about.AboutFragment
import app.evvivia.ActionRunnable
import app.evvivia.FileLogger
import app.evvivia.MirrorSdk as EvviviaDeviceManager
import app.evvivia.MirrorState
import app.evvivia.StreamWebServer
import review.ReviewHelper
import android.Manifest
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.cast.DeviceManager
import app.cast.DlnaRenderer
import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper
import com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService
import com.fentalin.app.FentaLinApplication
import com.fentalin.app.NotificationService
import com.fentalin.app.ui.utils.FentaLinTextView
import com.fentalin.roku.R
import com.google.android.gms.ads.MobileAds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import g.ConnectivityReceiver
import app.ui.helpmenu.HelpMenuFragment
import app.home.ButtonStyleOnShow
import app.home.DialogCancelListener
import app.home.DialogClickHandler
import app.home.DismissClickListener
import home.HomeFragment
import app.home.HomeViewModelFactory
import app.home.HomeViewModel
import app.home.StepCallable
import app.home.StatusObserver
import app.home.HomeActivityRunnable
import observers.LiveDataObserver
import java.net.NetworkInterface
import app.mirroring.ScreenMirroringFragment
import prefs.AppPreferences
import app.ui.purchase.PurchaseFragment
import evvivia.ui.toolbar.RendererListFragment
import util.FileHelper

/**
 * Main activity for the application.
 */
class HomeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any intent handling, because onCreate and onNewIntent compare
     * intent values against this instance's class name.
     */
    lateinit var purchaseFragment: PurchaseFragment
    /**
     * A single instance is reused, so a notification tap that names this class in onNewIntent
     * shows the same fragment object again.
     */
    val mirroringFragment: ScreenMirroringFragment =
        ScreenMirroringFragment()

    /**
     * Placed in the container on a fresh start and used as the fallback in onNewIntent when no
     * known destination matches.
     */
    @JvmField val homeFragment: HomeFragment = HomeFragment()

    /**
     * Recreated on each startWebServer success; its serverUrl is the prefix of mirroringUrl.
     */
    var androidWebServer: StreamWebServer? = null

    /**
     * Guards startWebServer from starting a second server and tells stopMirroringToDevice and
     * onActivityResult whether a stop is needed.
     */
    var webServerStarted = false
    /**
     * Next port to try; startWebServer raises it after a bind failure and also after a success, so
     * a restarted server binds one port higher than the last one.
     */
    var serverPort = 8554

    /**
     * Overwritten by startMirroring with the caller's choice before capture consent is requested.
     */
    var audioEnabled = true

    /**
     * startMirroring reads this and writes the same value back, so it stays at whatever other code
     * last set.
     */
    var videoQuality = "1080p"

    // reference to view model
    @JvmField var mirroringViewModel: HomeViewModel? = null

    // variable to hold time when mirroring has started
    var mirroringStartTime: Long = -1L

    // Network connectivity monitor
    var connectivityReceiver: ConnectivityReceiver? = null

    /**
     * Exposes the accessors to Java callers as isHomeResumed and setHomeResumed; true only between
     * the end of onResume and the next pause, stop, state save or destroy.
     */
    @get:JvmName("isHomeResumed") @set:JvmName("setHomeResumed")
    var isResumed: Boolean = false

    /**
     * Cleared at the start of startMirroring.
     */
    var mirroringPending: Boolean = false

    /**
     * Holds the trial-expiry dialog built in onResume, which showWifiNotConnectedDialog cancels if
     * it is showing.
     */
    @JvmField var alertDialog: AlertDialog? = null

    var pendingDialog: AlertDialog? = null

    /**
     * Checked in onPause and showWifiNotConnectedDialog and dismissed there when it is on screen.
     */
    @JvmField var dialogFragment: RendererListFragment? = null

    /**
     * Replaced each time showWifiNotConnectedDialog runs.
     */
    @JvmField var wifiNotConnectedDialog: AlertDialog? = null

    /**
     * Built in onActivityResult as serverUrl plus a path segment plus a session id from
     * System.nanoTime.
     */
    var mirroringUrl = ""

    companion object {
        /**
         * Static, so it is shared by every instance of this activity; checkMirroringState sets it
         * and startMirroring clears it.
         */
        @JvmField
        var trialExpired = false
    }

    /**
     * Marks the activity as not resumed once state is saved, so checkMirroringState will not pop
     * the back stack, which FragmentManager rejects after onSaveInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isResumed = false
    }

    /**
     * Same rule as the single-argument overload for the persistable variant.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        isResumed = false
    }

    fun checkMirroringState() {
        // stopMirroringToDevice clears mirrorActive, so any re-posted check after a stop ends
        // here.
        if (!EvviviaDeviceManager.mirrorActive) {
            return
        }

        var deviceLost = false
        val nanoTime = System.nanoTime()
        // Elapsed seconds since start; for example, a start 301,000,000,000 ns ago gives 301.0.
        val mirroringDuration =
            (nanoTime - mirroringStartTime) / 1000000000.0


        //check if the device disconnected
        if (mirroringDuration > 50.0 && nanoTime > EvviviaDeviceManager.mediaIdCounter + 5E10) {
            // A device counts as lost only after 50 s of mirroring and when nanoTime has moved
            // more than 5E10 past mediaIdCounter, which is 50 s if that value is on the nanoTime
            // scale.
            deviceLost = true
        }

        // True after 300 s of mirroring unless INAPPPURCHASE is set; a run of 299 s keeps the
        // session alive, and one of 301 s without purchase ends it.
        trialExpired = mirroringDuration > 300.0 && !AppPreferences.preferences!!
            .getBoolean("INAPPPURCHASE", false)

        if(mirroringDuration > 5 && DeviceManager.isLgCurrent() && DeviceManager.isCurrentSessionActive())
        {
            val lgRenderer = DeviceManager.instance.currentDevice
        }
        Log.d(
            "HomeActivity",
            "checkMirroringState mirroringDuration=${mirroringDuration}, restartForFirstFragment=false"
        )

        // stop mirroring only if the device is lost, the session was stopped or the trial expired;
        // else the check runs again in 3 s while the session lasts
        if (!deviceLost && EvviviaDeviceManager.deviceState.value != true && !trialExpired) {
            val handler = Handler(Looper.getMainLooper()!!)
            handler.postDelayed(HomeActivityRunnable(this, 0), 3000)
            return
        }

        // The default reason when neither condition holds, which means deviceState was true.
        var stopMessage = "StopFromSDK"

        if (deviceLost) {
            stopMessage = "DeviceLost"
        } else if (trialExpired) {
            stopMessage = "TrialExpired"

            // Leaves a flag that onResume consumes to show the expiry dialog the next time the
            // activity resumes.
            AppPreferences.preferences?.edit()
                ?.putBoolean("EXPIRY_ALERT", true)?.commit()
        }

        // Runs before the device cleanup below, so the renderer receives the stop while it is
        // still the current device.
        stopMirroringToDevice(stopMessage)

        if (deviceLost) {
            // Drops the lost renderer from DeviceManager's list, then clears the current renderer
            // so later sessions do not target it.
            DeviceManager.getInstance()
                .removeDevice(EvviviaDeviceManager.currentRendererLive.value as DlnaRenderer?)

            //unset the current renderer
            FileLogger.log("HomeActivity", "lost device unsetting")
            EvviviaDeviceManager.setCurrentRenderer(null)

            // Back-stack pops are skipped when not resumed, because FragmentManager throws after
            // state has been saved.
            if (isResumed) {
                goBackToHomePage()
            }

        } else if (trialExpired) {
            // After the stop, a renderer whose alias matches one fixed value is sent the
            // show_purchase_code command URI with 10 as the first argument.
            val currentRendererSdkWrapper = DeviceManager.getInstance().currentDevice

            if (currentRendererSdkWrapper != null) {
                val currentAlias = currentRendererSdkWrapper.alias
                if (currentAlias != null && DlnaRenderer.equalsNullSafe(currentAlias, "FireTV")) {
                    currentRendererSdkWrapper.setTransportUri(
                        10,
                        "command://show_purchase_code"
                    )
                }
            }
        }
    }

    /**
     * Returns true only when the active network has Wi-Fi transport; cellular and other transports
     * log and return false. On Wi-Fi it also stores an address in IP_ADDRESS as a side effect.
     */
    fun checkNetworkConnection(): Boolean {

        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false

        // With no active network, or no capabilities for it, the method returns false before any
        // logging of transport type.
        val currentNetwork = connectivityManager.activeNetwork

        Log.d("HomeActivity", "active network $currentNetwork")
        if (currentNetwork == null)
            return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(currentNetwork) ?: return false

        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            connected = true

            try {

                // Reads addresses from the wlan0 interface; if it does not exist, nothing is
                // stored but the result is still true.
                val ni = NetworkInterface.getByName("wlan0");
                if (ni != null) {
                    val addrs = ni.getInetAddresses();

                    // Every non-link-local address is written in turn, so the last one enumerated
                    // is the value left in IP_ADDRESS.
                    while (addrs.hasMoreElements()) {
                        val addr = addrs.nextElement();
                        if (!addr.isLinkLocalAddress()) {
                            var ipAddress = addr.getHostAddress()

                            // An address without 192.168 in it is replaced by
                            // FileHelper.getIpAddress(); a 10.x address, for example, is swapped
                            // for that helper's result.
                            if(ipAddress != null && !ipAddress.contains("192.168"))
                                ipAddress = FileHelper.getIpAddress();

                            Log.d("HomeActivity", "IP Address: $ipAddress")
                            if (ipAddress != null)
                                AppPreferences.preferences?.edit()
                                    ?.putString("IP_ADDRESS", ipAddress)?.commit()
                        }
                    }
                }
            } catch (e: Exception) {
                // Interface lookup errors are only logged; the Wi-Fi result stays true.
                Log.d("HomeActivity", "Exception" + e.message)
            }
        } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            FileLogger.log("HomeActivity", "cellular network connected")
        } else {
            FileLogger.log("HomeActivity", "internet not connected")
        }

        return connected
    }

    /**
     * Builds, shows and returns a one-button dialog whose body is a styled text view instead of
     * the builder's message.
     */
    fun createMessageDialog(text: String): AlertDialog {
        Log.d("HomeActivity", "creating dialog${text}")
        val dialogTextView = FentaLinTextView(this)

        dialogTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        dialogTextView.text = text
        val colorEmphasis: Int = resources.getColor(R.color.font_empahsised)
        dialogTextView.setTextColor(colorEmphasis)

        val margin: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24F,
            resources.displayMetrics
        )
        val padding: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16F,
            resources.displayMetrics
        )
        // 16 dp on the sides, 24 dp on top and none at the bottom, converted to pixels for the
        // current display density.
        dialogTextView.setPadding(padding.toInt(), margin.toInt(), padding.toInt(), 0)

        val builder = MaterialAlertDialogBuilder(this).apply {
            setView(dialogTextView)
            setPositiveButton(R.string.okay, DismissClickListener(2))
        }

        // The dialog is already showing when returned, so callers only need the handle to dismiss
        // it.
        val s = builder.create()
        s.show()
        return s
    }

    /**
     * Calls popBackStack once for each index from 0 to the entry count inclusive, so with 2
     * entries it calls it 3 times; each call is queued, not run at once.
     */
    fun goBackToHomePage() {
        FileLogger.log("HomeActivity", "goBackToHomePage")
        val n = supportFragmentManager.backStackEntryCount
        if (n > 0) {
            for (i in 0..n) {
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Below API 34 this permission does not exist, so the method reports true; from 34 on it
     * reflects the runtime grant.
     */
    fun hasForegroundServicePermission(): Boolean {
        FileLogger.log("HomeActivity", "Build.VERSION.SDK_INT=${Build.VERSION.SDK_INT}")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            return true

        val status = ContextCompat.checkSelfPermission(
            this, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION
        )

        FileLogger.log("HomeActivity", "permissionStatus=$status")

        return status == PackageManager.PERMISSION_GRANTED

    }

    /**
     * Feeds the raw alias resource through AppPreferences.readRaw into DeviceManager.reloadConfig.
     */
    fun loadAliasJson() {
        Log.d("HomeActivity", "loadAliasJson")
        DeviceManager.getInstance()
            .reloadConfig(
                AppPreferences // get Alias Json File
                    .readRaw(this, R.raw.aliases, 5)
            )

        // config not loaded yet
        if (DeviceManager.getInstance().configJson == null) {
            // If the config is still null after the reload, a web server start with a plain
            // StepCallable is scheduled 2 s later on this thread's looper.
            Handler().postDelayed({
                startWebServer(StepCallable(this))
            }, 2000)
        }
    }


    /**
     * Resets mirroring state when Wi-Fi is lost, closes competing dialogs, and then shows an allow
     * or deny prompt.
     */
    fun showWifiNotConnectedDialog() {
        FileLogger.log("HomeActivity", "showWifiNotConnectedDialog")
        val dialogTextView = FentaLinTextView(this)
        dialogTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        dialogTextView.text = getString(R.string.no_wifi_detected)
        val colorEmphasis: Int = resources.getColor(R.color.font_empahsised)
        dialogTextView.setTextColor(colorEmphasis)
        val margin: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24F,
            resources.displayMetrics
        )
        val padding: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16F,
            resources.displayMetrics
        )
        dialogTextView.setPadding(padding.toInt(), margin.toInt(), padding.toInt(), 0)
        FileLogger.log("HomeActivity", "wifi not connected unsetting the cur dev")

        //unset the current renderer
        EvviviaDeviceManager.setCurrentRenderer(null)

        // Clears any earlier consent result so a later session asks again.
        mirroringViewModel?.consentStatus?.value = null

        // Only a playing state is moved to stopped; other states are left as they are.
        val mirroringStateValue = EvviviaDeviceManager.mirrorState
        if (mirroringStateValue.value == MirrorState.MIRRORING_TO_TV_PLAYING) {
            FileLogger.log(EvviviaDeviceManager.TAG, "stopMirroring")
            mirroringStateValue.value = MirrorState.MIRRORING_TO_TV_STOPPED
        }



        // The trial-expiry dialog is cancelled only when it has a window and is on screen.
        if (alertDialog != null && alertDialog!!.window != null) {
            val rootView = alertDialog?.window?.decorView

            if (rootView != null && alertDialog != null && alertDialog!!.isShowing) {
                alertDialog?.cancel()
            }

        }

        // The renderer list fragment is dismissed only while the activity is resumed and alive and
        // the fragment is added, not detached and shown as a dialog.
        if (isResumed && !this.isFinishing && !this.isDestroyed && dialogFragment != null && dialogFragment!!.isAdded && !dialogFragment!!.isDetached && dialogFragment!!.showsDialog) {
            //dialog showing
            dialogFragment!!.dismiss()
        }

        val builder = MaterialAlertDialogBuilder(this).apply {
            setView(dialogTextView)
            setMessage(getString(R.string.please_enable_wifi))
            // Both buttons use DialogClickHandler with this activity, told apart by 0 for allow
            // and 1 for deny.
            setPositiveButton(R.string.allow,
                DialogClickHandler(this@HomeActivity, 0)
            )
            setNegativeButton(
                R.string.deny,
                DialogClickHandler(this@HomeActivity, 1)
            )

            setOnCancelListener(
                DialogCancelListener(0, this@HomeActivity)
            )
        }


        // Kept in a field so other code can reach the last prompt shown.
        wifiNotConnectedDialog = builder.create()

        val defaultBigSize = 15f

        // 15 dp in pixels, passed with the 16 dp padding to ButtonStyleOnShow when the dialog
        // appears.
        val margin2 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            defaultBigSize,
            resources.displayMetrics
        )

        wifiNotConnectedDialog?.setOnShowListener(
            ButtonStyleOnShow(
                this@HomeActivity,
                padding,
                margin2
            )
        )

        // Showing a dialog on a destroyed activity fails, so the show is skipped in that state.
        if(!isDestroyed)
         wifiNotConnectedDialog?.show()
    }


    /**
     * Starts at most one server; on any failure, including a port of 0, it retries recursively on
     * the next port until serverPort reaches 9999, then gives up quietly.
     */
    fun startWebServer(callable: StepCallable) {
        if (!webServerStarted) {
            try {
                // A port of 0 is turned into a failure so the catch block moves on to port 1.
                if (serverPort == 0) throw Exception()
                androidWebServer =
                    StreamWebServer(this, serverPort, callable)
                androidWebServer?.start()
                webServerStarted = true
                FileLogger.log(
                    "HomeActivity",
                    "androidWebServer ip = ${androidWebServer?.serverUrl}"
                )
                // After a success on 8554 the field becomes 8555, so a restart through
                // onActivityResult binds 8555.
                serverPort++
            } catch (e: Exception) {
                e.printStackTrace()
                // For example, if 8554 and 8555 are taken, the third call binds 8556; once
                // serverPort is 9999 no further retry is made.
                if (serverPort < 9999) {
                    serverPort++
                    startWebServer(callable)
                }
            }
        }

    }

    /**
     * Only prepares and requests capture consent; the session itself starts in onActivityResult
     * with request code 1.
     */
    fun startMirroring(audio: Boolean) {
        ensureNotificationService()

        // Clears the static flag so a previous session's expiry does not carry into this one.
        trialExpired = false

        mirroringPending = false

        val quality = videoQuality
        FileLogger.log("TAG", "startMirroring qualityString = $quality, audio=$audio")

        this.audioEnabled = audio
        this.videoQuality = quality

        val mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

        // From API 34 the consent intent is tied to the default display; earlier versions use the
        // plain intent.
        val intent = when {

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                mediaProjectionManager.createScreenCaptureIntent(
                    MediaProjectionConfig.createConfigForDefaultDisplay()
                )
            }
            else -> mediaProjectionManager.createScreenCaptureIntent()
        }

        // Request code 1 is the capture-consent branch in onActivityResult.
        startActivityForResult(intent, 1)

    }


    /**
     * Handles request code 1 for screen-capture consent and request code 2 for billing; other
     * codes are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        FileLogger.log("HomeActivity", "requestCode $requestCode resultCode $resultCode")

        // Start Screen Mirroring Session
        if (1 == requestCode) {
            // On API 34 and above without the foreground-service permission, it asks for it with
            // code 102 and returns, so this capture result is not used.
            if (!hasForegroundServicePermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { //if sdk >=34
                    //request permission
                    FileLogger.log("HomeActivity", "forground permission not granted")
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION),
                        102
                    )
                    return
                }
            }

            // A declined consent only clears the starting flag; no server or playback is started.
            if (resultCode != RESULT_OK) {
                // No access to screen capture
                ScreenMirroringFragment.isStarting = false

            } else {
                ensureNotificationService()


                val sessionId = "" + System.nanoTime()
                Log.d("NativeWrapper", "Re-Init the NativeWrapper.")
                // The native layer is reinitialised for each session; stopMirroringToDevice
                // releases it at the end.
                NativeWrapper.initialize()

                // Any running server is stopped first so startWebServer, which does nothing while
                // webServerStarted is true, builds a new one around the new result data.
                if (webServerStarted) {
                    androidWebServer?.stop()
                    webServerStarted = false
                }
                startWebServer(StepCallable(this, resultCode, data))

                EvviviaDeviceManager.mirrorActive = true
                // The path segment depends on whether DeviceManager already has an active session.
                val deviceLocation =
                    if (DeviceManager.isCurrentSessionActive()) "/spiegel/" else "/mirror/"

                // Gives serverUrl, the path segment and then the nanoTime digits.
                mirroringUrl = androidWebServer?.serverUrl + deviceLocation + sessionId

                DeviceManager.getInstance().play(mirroringUrl)

                // Set after play is sent, so the durations in checkMirroringState are measured
                // from this point.
                mirroringStartTime = System.nanoTime()
                Log.d("TEST", "startTime ")

                // checkMirroringState stops the session whenever deviceState is true, so resetting
                // it here keeps a stale true from ending the new session on its first check.
                EvviviaDeviceManager.deviceState.value = false

                // The first check runs at about 0 s elapsed, so it only schedules the next check.
                checkMirroringState()

                // 5 minutes
                val handler = Handler(Looper.getMainLooper()!!)
                // 300,000 ms is the same 300 s limit that checkMirroringState uses for the trial.
                handler.postDelayed(ActionRunnable(1), 300000L)

            }
        } else if (2 == requestCode) {
            FileLogger.log("HomeActivity", "billing request result code = $resultCode")

            val app: Context = this.getApplicationContext()

            // The application class is cast here, so this branch assumes the app runs as
            // FentaLinApplication.
            val repo = (app as FentaLinApplication).appContainer.purchaseRepository

            repo.billingManager.handlePurchaseResult()
        }
    }

    /**
     * Requests POST_NOTIFICATIONS with code 103 if it is missing and stops there; otherwise it
     * starts NotificationService unless that service is already running or the foreground-service
     * permission is absent.
     */
    fun ensureNotificationService() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                103
            )
        } else {
            Log.d("HomeActivity", "isServiceRunning")
            // Int.MAX_VALUE asks for every running service the platform will report to this app.
            val manager: ActivityManager =
                getSystemService(ACTIVITY_SERVICE) as ActivityManager
            var isServiceRunning = false
            // Only services of this package whose class name is exactly
            // com.fentalin.app.NotificationService count as running.
            for (service in manager.getRunningServices(
                Int.MAX_VALUE
            )) {
                if (packageName == service.service.packageName) {
                    if ("com.fentalin.app.NotificationService" == service.service.className) {
                        // service is running
                        isServiceRunning = true
                        break
                    }
                }
            }

            // Both conditions must hold, so below API 34 only the running check matters.
            if (!isServiceRunning && hasForegroundServicePermission()) {
                val service = Intent(this, NotificationService::class.java)
                startService(service)
            }
        }
    }

    /**
     * Ends a session: without an active mirror it only tells the SDK to stop media; with one it
     * shuts down the server, the renderer and the recorder service and posts a stop notification.
     */
    fun stopMirroringToDevice(stopMessage: String) {
        FileLogger.log(
            "HomeActivity",
            "stopMirroringToDevice because $stopMessage"
        )
        // This early return posts no notification and does not release the native wrapper.
        if (!EvviviaDeviceManager.mirrorActive) {
            EvviviaDeviceManager.stopMedia(stopMessage)
            return
        }
        // Cleared first so the pending checkMirroringState calls return at once.
        EvviviaDeviceManager.mirrorActive = false
        if (webServerStarted) {
            if (webServerStarted) {
                androidWebServer?.stop()
                webServerStarted = false
                Log.d("HomeActivity", "stopAndroidWebserver")
            }
        }
        // The stop reason is forwarded to the renderer, which can tell a lost device from a trial
        // expiry.
        val currentRendererSdkWrapper = DeviceManager.getInstance().currentDevice
        if (currentRendererSdkWrapper != null) {
            currentRendererSdkWrapper.stop(stopMessage)
        } else {
            FileLogger.log(
                "DeviceManager",
                "stop has been called but the current device is null"
            )
        }

        // Empty when no renderer is set; the friendly name fills the description's format
        // placeholder.
        val deviceAlias =
            if (EvviviaDeviceManager.currentRendererLive.value != null) (EvviviaDeviceManager.currentRendererLive.value as DlnaRenderer?)?.friendlyName!! else ""


        val title = getString(R.string.stop_mirroring_title)

        val description = String.format(
            getString(R.string.stop_mirroring_description),
            deviceAlias
        )

        val fragName = mirroringFragment


        // The fragmentDestination extra holds ScreenMirroringFragment's class name, which
        // onNewIntent matches to bring back mirroringFragment.
        val notificationIntent = Intent(this, HomeActivity::class.java)
        notificationIntent.removeExtra("fragmentDestination")
        notificationIntent.putExtra("fragmentDestination", fragName.javaClass.canonicalName)
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        notificationIntent.action = Intent.ACTION_MAIN
        // With CLEAR_TOP and SINGLE_TOP, an existing instance on top receives the tap through
        // onNewIntent instead of being recreated.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Request code 0 with FLAG_IMMUTABLE, so later stops reuse the same PendingIntent slot and
        // the intent cannot be altered by the receiver.
        val pending =
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)


        val play: NotificationCompat.Builder =
            NotificationCompat.Builder(this, "com.fentalin.app")
                .setSmallIcon(R.drawable.app_icon_about)
                .setContentTitle(title)
                .setContentText(description)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pending).setAutoCancel(true)

        val playNotification = play.build()

        // The id comes from the current time cut to an Int, so each stop normally posts a separate
        // notification; the channel is the one created in onCreate.
        NotificationManagerCompat.from(this).notify(System.currentTimeMillis().toInt(), playNotification)

        // Stops the recorder service with its stop action set on the intent.
        val intent = Intent(this, ScreenRecorderService::class.java)
        intent.action = "com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService.ACTION_STOP"
        stopService(intent)


        // Whole seconds from integer division; 1,250,000,000,000 ns gives 1250, which passes the
        // 1200 check.
        val mirroringDuration = (System.nanoTime() - mirroringStartTime) / 1000000000

        // only if mirroring was active more than 20 minutes
        if (mirroringDuration > 1200L) {
            ReviewHelper.requestReview(
                this,
                this
            )
            // After a long session the mirroring-screen open counter in this activity's private
            // preferences is reset to 0.
            val sharedPref = getPreferences(MODE_PRIVATE) ?: return
            with(sharedPref.edit()) {
                putInt(getString(R.string.mirroring_screen_open_count), 0)
                apply()
            }
        }

        // Runs on every active stop, matching the initialize call in onActivityResult.
        NativeWrapper.getInstance().release()

    }


    /**
     * Sets up fragments, the connectivity receiver, the notification channel, LiveData observers
     * and the view model, and then sends the launch intent to a shortcut, purchase or view
     * handler.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The home fragment is added only on a fresh start; after recreation the fragment manager
        // restores the saved one.
        if (savedInstanceState == null) {
            val homeFrag = homeFragment
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, homeFrag, HomeFragment::class.java.canonicalName)
                .commitNow()
        }

        // Created before the intent checks below, which read its class name.
        purchaseFragment = PurchaseFragment.createPurchaseFragment()

        // initialize internet connectivity check
        connectivityReceiver = ConnectivityReceiver(5, this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)


        // Listens for the connectivity broadcast action; ConnectivityReceiver gets 5 and this
        // activity.
        registerReceiver(connectivityReceiver, intentFilter)

        val name: CharSequence = getString(R.string.app_name)

        val description = "description"
        // The channel id matches the one used for the stop notification in stopMirroringToDevice.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel("com.fentalin.app", name, importance)
        channel.description = description
        channel.setAllowBubbles(true);
        // Register the channel with the system.
        val notificationManager = getSystemService(
            NOTIFICATION_SERVICE
        ) as NotificationManager

        notificationManager.createNotificationChannel(channel)

        // The review request runs only while ONBOARDING is unset, and the flag is set just after,
        // so it happens on the first launch.
        if (!AppPreferences.preferences!!.getBoolean("ONBOARDING", false)) {
            ReviewHelper.requestReview(
                this,
                this
            )
        }

        AppPreferences.setFlag("ONBOARDING");

        // The alias config loads here only if DeviceManager does not hold one yet.
        if (DeviceManager.getInstance().configJson == null) {
            loadAliasJson()
        }

        // Tablets are locked to landscape and phones to portrait, each following the sensor.
        requestedOrientation =
            if (resources.getBoolean(R.bool.isTablet)) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        setContentView(R.layout.activity_home)

        // Each StatusObserver receives this activity and the same index as its LiveDataObserver
        // wrapper (0, 1 and later 3).
        EvviviaDeviceManager.currentRendererLive.observe(this, LiveDataObserver(0, StatusObserver(this, 0)))

        EvviviaDeviceManager.appStatus.observe(this, LiveDataObserver(1, StatusObserver(this, 1)))

        // An empty observer still keeps this LiveData active for as long as the activity is
        // started.
        EvviviaDeviceManager.playerState.observe(this) { }

        EvviviaDeviceManager.castState.observe(this) { }

        // Initiate ViewModel
        val s = (application as FentaLinApplication).appContainer.purchaseRepository
        val factory = HomeViewModelFactory(
            s,
            0
        )
        mirroringViewModel = ViewModelProvider(
            this,
            factory
        ).get(HomeViewModel::class.java)

        // Clears any consent value left in the view model so the observer added below does not act
        // on an old answer.
        mirroringViewModel?.consentGiven?.value = null


        val data: Uri? = intent?.data

        val shortCutAction = intent.getStringExtra("action")

        val action = intent.action

        Log.d("HomeActivity", "acttion=${action}")

        // The notification permission is requested once more than 24 h have passed since a
        // positive install time; a non-positive install time skips this.
        if (System.currentTimeMillis() - AppPreferences.installTime() > 24 * 60 * 60 * 1000L && AppPreferences.installTime() > 0L){
            Log.d("HomeActivity", "showRemoteSuggestionNotification")
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    103
                )
            }
        }else {
            Log.d("HomeActivity", "System.currentTimeMillis()=${System.currentTimeMillis()}, AppPreferences.installTime()=${AppPreferences.installTime()}")
        }

        // The shortcut extra is matched against each resource id's decimal text, since toString on
        // an Int id gives digits, not the string's content.
        shortCutAction?.let {
            Log.d("HomeActivity", "shortCutAction = $shortCutAction")

            if (shortCutAction.contains(R.string.get_latest_fonts.toString())) {
                // Shares the store URL with the app id appended as plain text through a chooser.
                val appLinkUrl: String = resources.getString(R.string.play_store_url) + "com.fentalin.roku";
                val sendIntent: Intent = Intent()
                sendIntent.setAction(Intent.ACTION_SEND)
                sendIntent.putExtra(Intent.EXTRA_TEXT, appLinkUrl)
                sendIntent.setType("text/plain")
                startActivity(
                    Intent.createChooser(
                        sendIntent,
                        getString(R.string.share)
                    )
                )
            } else if (shortCutAction.contains(R.string.app_info.toString())) {
                // The help and about screens are added to the back stack under their tags, so Back
                // returns to home.
                Log.d("HomeActivity", "shorttcut faq")
                val fragTag = "HelpMenuFragment"
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.container,
                        HelpMenuFragment(),
                        fragTag
                    )
                    .addToBackStack(fragTag)
                    .commit()
            } else if (shortCutAction.contains(R.string.about_app_name.toString())) {
                val aboutFragTag = AboutFragment.Companion

                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.container,
                        AboutFragment(),
                        aboutFragTag.TAG
                    )
                    .addToBackStack(aboutFragTag.TAG)
                    .commit()
            } else if (shortCutAction.contains(R.string.promotion_text.toString())) {

                // Shows a new purchase fragment under the DiscountFragment back-stack name.
                val disountFragTag = "DiscountFragment"

                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.container,
                        PurchaseFragment.createPurchaseFragment(),
                        disountFragTag
                    )
                    .addToBackStack(disountFragTag)
                    .commit()
            }
        }

        // Intent actions and deep links are handled only when no shortcut extra is present.
        if (shortCutAction == null) {

            Log.d("HomeActivity", "no shortCutAction")
            // Opens the purchase screen when the action equals the purchase fragment's class name
            // or the data URI contains subscription; commitNow applies it at once without a
            // back-stack entry.
            if (action == purchaseFragment.javaClass.canonicalName
                || (data != null && data.toString().contains("subscription"))
            ) {
                val purFrag = PurchaseFragment.createPurchaseFragment()
                supportFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.container,
                        purFrag,
                        PurchaseFragment::class.java.canonicalName
                    )
                    .commitNow()
            } else if (action != null && action == Intent.ACTION_VIEW) {
                // Forwards the URI to another view handler and writes -1 to INSTALL_TIME.
                data?.let {
                    startActivity(Intent(Intent.ACTION_VIEW, data))
                    AppPreferences.preferences?.edit()
                        ?.putLong("INSTALL_TIME", -1L)?.commit()
                }

                Log.d("HomeActivity", "" + data);
            }
        }

        val app: Context = this.getApplicationContext()

        val repo = (app as FentaLinApplication).appContainer.purchaseRepository

        val stringLiveData = repo.billingManager.purchaseStatus
        // An empty observer keeps the purchase status LiveData active during this activity's
        // lifetime.
        stringLiveData.observe(this) { }

        mirroringViewModel?.consentGiven?.observe(this@HomeActivity, LiveDataObserver(3, StatusObserver(this, 3)))

        MobileAds.initialize(this)

        // Asked again on every create while the grant is missing, in addition to the 24-hour
        // branch above.
        if(ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                103
            )
        }
    }

    /**
     * Clears the flag before the superclass tears the activity down.
     */
    override fun onDestroy() {
        isResumed = false
        super.onDestroy()
    }

    /**
     * Handles a new intent sent to the running instance, mainly the stop-notification tap, by
     * swapping the container to the named fragment or forwarding a view URI.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        FileLogger.log("HomeActivity", "onNewIntent$intent")
        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent)

        val data = intent.extras

        Log.d("HomeActivity", "extras=${data}, action=${intent.action}")
        if (data != null && data.containsKey("fragmentDestination")) {
            val fragDestinationName = data.getString("fragmentDestination");
            FileLogger.log("HomeActivity", "frag to load ${fragDestinationName}")
            // Any name that matches neither the mirroring nor the purchase class falls back to the
            // home fragment.
            var frag: Fragment = homeFragment

            if (fragDestinationName == mirroringFragment.javaClass.canonicalName) {
                frag = this.mirroringFragment
            } else if (fragDestinationName == purchaseFragment.javaClass.canonicalName) {
                frag = purchaseFragment
            }
            // The destination name is used as both the fragment tag and the back-stack name.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, frag, fragDestinationName)
                .addToBackStack(fragDestinationName)
                .commit()
            Log.d("HomeActivity", "new intent value" + " fragDestinationName $fragDestinationName")
        } else if (intent.action == Intent.ACTION_VIEW) {
            val data: Uri? = intent.data
            // Same forwarding and INSTALL_TIME write as in onCreate for view intents.
            data?.let {
                startActivity(Intent(Intent.ACTION_VIEW, data))
                AppPreferences.preferences?.edit()
                    ?.putLong("INSTALL_TIME", -1L)?.commit()
            }
        }

    }

    /**
     * Dismisses a visible renderer list before the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (dialogFragment != null && dialogFragment!!.isVisible())
            dialogFragment?.dismiss()
        isResumed = false
    }


    /**
     * Every result, including codes 102 and 103, goes only to the superclass; nothing here acts on
     * them.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Shows the trial-expiry dialog once if a stop left EXPIRY_ALERT set, makes sure the file
     * logger exists, and drops the purchase screen once a purchase is recorded.
     */
    override fun onResume() {
        super.onResume()


        if (AppPreferences.preferences!!.getBoolean("EXPIRY_ALERT", false)) {

            // The flag is cleared before the dialog is built, so each expiry produces a single
            // dialog.
            AppPreferences.preferences?.edit()
                ?.putBoolean("EXPIRY_ALERT", false)?.commit()

            val dialogTextView = FentaLinTextView(this)
            dialogTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            dialogTextView.text = getString(R.string.expire_alert_msg)
            dialogTextView.setTextColor(getColor(R.color.font_empahsised))
            val margin: Float = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                23F,
                resources.displayMetrics
            )
            val padding: Float = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16F,
                resources.displayMetrics
            )
            dialogTextView.setPadding(padding.toInt(), margin.toInt(), padding.toInt(), 0)

            val builder = MaterialAlertDialogBuilder(this).apply {
                setView(dialogTextView)
                setMessage(getString(R.string.expire_alert_body))
                // DialogClickHandler with 2 handles the purchase button; continuing the trial only
                // dismisses.
                setPositiveButton(R.string.purchase,
                    DialogClickHandler(this@HomeActivity, 2)
                )
                setNegativeButton(R.string.continue_trial,
                    DismissClickListener(0)
                )
            }


            // Stored in alertDialog so showWifiNotConnectedDialog can cancel it.
            alertDialog = builder.create()

            val title = alertDialog!!.findViewById<TextView>(android.R.id.title)
            title?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)


            alertDialog!!.setOnCancelListener(
                DialogCancelListener(0, this@HomeActivity)
            )
            alertDialog!!.show()

        }
        val appLog = FileLogger.instance


        // A FileLogger bound to this activity is created only if no shared instance exists.
        if (appLog == null) {
            FileLogger.instance = FileLogger(this)
        }


        // With a recorded purchase, a back-stack entry named PurchaseFragment and every entry
        // above it are removed.
        if (AppPreferences.preferences!!.getBoolean("INAPPPURCHASE", false)) {
            supportFragmentManager.popBackStack(
                "PurchaseFragment",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }

        // Set last, so a back-stack pop triggered by checkMirroringState happens only once resume
        // work is complete.
        isResumed = true
    }

    /**
     * Clears the flag on stop as well, since a stop can happen without a state save.
     */
    override fun onStop() {
        super.onStop()
        isResumed = false
    }


}
