/*
 * Runs one-time startup work in a launcher activity, then hands off to either onboarding or the
 * home screen. onCreate saves the launching intent action, fixes the orientation, logs Wi-Fi
 * details, stores an IP address in preferences, clears the renderer lists, and initializes
 * purchases and the cast config before starting the next activity. finish() only marks the
 * activity to close, so the discovery, DLNA, cast, analytics and install-time setup after it still
 * runs within the same onCreate. Several singletons are created only when their instance is null,
 * so later launches reuse them.
 */
package com.fentalin.app.ui.splash

import activity.BaseActivity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import billing.PurchaseRepository

import app.cast.CastController
import app.cast.DeviceManager as CastDeviceManager
import app.cast.CastDiscoveryManager
import app.cast.FlingController

import com.fentalin.app.FentaLinApplication
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.onboarding.OnBoardingActivity
import com.fentalin.roku.R
import com.fentalin.roku.databinding.ActivitySplashScreenBinding
import com.google.firebase.messaging.FirebaseMessaging

import app.evvivia.AppStateManager
import app.evvivia.MirrorSdk
import app.evvivia.FileLogger
import app.evvivia.FirebaseEventLogger

import dlna.DlnaService

import prefs.AppPreferences

import util.FileHelper

class SplashScreen : BaseActivity() {
    private val logTag = "SplashScreen"
    /**
     * Starts empty and is replaced only by a non-null intent action, which HomeActivity then
     * receives as the "action" extra.
     */
    private var launchAction: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(logTag, "onCreate")

        if (intent.action != null) {
            Log.d(logTag, " action ${intent.action}2131952286")
            launchAction = intent.action
        }

        // The isTablet boolean resource picks the orientation: sensor landscape on tablets and
        // sensor portrait on phones.
        requestedOrientation = if (this.resources.getBoolean(R.bool.isTablet)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        ActivitySplashScreenBinding.inflate(this.layoutInflater)

        if (FileLogger.instance == null) FileLogger.instance = FileLogger(this)
        val wifiManager = getSystemService(WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val ip = wifiInfo.getIpAddress()

        val `val` = StringBuilder()
        // getIpAddress packs the IPv4 address with its first octet in the lowest byte, so shifts
        // of 0, 8, 16 and 24 rebuild dotted order; for example, 0x0101A8C0 becomes 192.168.1.1.
        `val`.append(String.format("%d.%d.%d.%d", ip and 0xff, ip shr 8 and 0xff, ip shr 16 and 0xff, ip shr 24 and 0xff))

        val speed: Int = wifiInfo.getLinkSpeed()
        val txLinkSpeedMbps: Int = wifiInfo.getTxLinkSpeedMbps()
        val rxLinkSpeedMbps: Int = wifiInfo.getRxLinkSpeedMbps()
        FileLogger.log("Util", "Network SSID: = " + wifiInfo.getSSID() + "\n speed :" + speed + "\n" + "txLinkSpeedMbps:"
                + txLinkSpeedMbps + "\n" + "rxLinkSpeedMbps" + rxLinkSpeedMbps + "\n ipAddress= " + `val`.toString())

        val wifip2pIp: String? = FileHelper.getIpAddress(this)

        // IP_ADDRESS is written only when FileHelper returns non-null, so a null result leaves any
        // earlier value in place.
        wifip2pIp?.let {
            AppPreferences.preferences?.edit()?.putString("IP_ADDRESS", it)?.commit()
        }

        FileLogger.log(logTag, "packageName=" + getPackageName() + "app packageName" + getApplication().getPackageName())
        // Startup stops with an exception here, before any SDK or discovery setup, when the
        // application's package name differs from the expected one.
        if (!(getApplication().getPackageName() == "com.fentalin.roku")) throw Exception("not our app " + getApplication().getPackageName() + " com.fentalin.roku")

        val lst = MirrorSdk.renderers
        // Both lists are emptied in place and then posted; postValue delivers on the main thread
        // later, so observers see the cleared lists after this call returns.
        lst.clear()
        val cliLst = MirrorSdk.otherRenderers
        cliLst.clear()
        MirrorSdk.renderersLive.postValue(lst)
        MirrorSdk.otherRenderersLive.postValue(cliLst)
        FileLogger.log(MirrorSdk.TAG, "DummyMirrorToTVSDK init Roku Screen Mirroring + Cast")

        val appContainer = (applicationContext as FentaLinApplication).appContainer
        (appContainer.purchaseRepository as PurchaseRepository).initialize()

        // Alias config is loaded here only when none is present, before the next screen is
        // started.
        if (CastDeviceManager.getInstance().configJson == null) {
            CastDeviceManager.getInstance().reloadConfig(AppPreferences.readRaw(this, R.raw.aliases, 5))
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w(logTag, "Fetching FCM token failed", task.exception)
            }
        }

        // ONBOARDING defaults to false, so a fresh install opens onboarding; once the flag is set,
        // HomeActivity opens with the saved launch action.
        if (!AppPreferences.preferences!!.getBoolean("ONBOARDING", false)) {
            // Onboarding
            startActivity(Intent(this, OnBoardingActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, HomeActivity::class.java).also { it.putExtra("action", launchAction) })
            finish()
        }

        MirrorSdk.loadDevices()
        FileLogger.log(logTag, "startDLNAService")
        // The null checks keep one DLNA service, cast controller and event logger across launches,
        // while the discovery manager is replaced on every launch.
        if (DlnaService.instance == null) {
            DlnaService.start(applicationContext, false)
        }
        FlingController.getInstance(applicationContext).startDiscovery()
        CastDiscoveryManager.instance = CastDiscoveryManager(applicationContext)
        if (CastController.instance == null) CastController.instance = CastController(applicationContext)
        CastDeviceManager.getInstance().reloadConfig(AppPreferences.readRaw(this, R.raw.aliases, 5))
        CastDeviceManager.getInstance().setAliasMap(AppPreferences.readRaw(this, R.raw.aliasmanufacturer, 5))
        if (FirebaseEventLogger.instance == null) FirebaseEventLogger.instance = FirebaseEventLogger(applicationContext)

        FirebaseEventLogger.logEvent(null, 1)

        AppStateManager.instance = AppStateManager(0)
        // Install time is written only when installTime() reports 0, so the first launch's
        // timestamp is kept on later launches.
        if (AppPreferences.installTime() == 0L) {
            Log.d(logTag, "setting install time")
            AppPreferences.preferences?.edit()?.putLong("INSTALL_TIME", System.currentTimeMillis())?.commit()
        }
        Log.d(logTag, "install time = " + AppPreferences.installTime())

        // The result for request code 103 arrives in onRequestPermissionsResult, and startup does
        // not wait for it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS), 103)
    }
}
