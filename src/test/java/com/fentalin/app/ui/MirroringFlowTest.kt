/*
 * Runs the whole mirroring path against a StandInTv served on loopback. SSDP discovery finds the
 * TV, home picks it and opens the mirroring screen, and each test then starts, stops or disrupts a
 * session. A start goes through the screen-capture result, the recorder service that the TV's
 * fetch asks for, one encoded frame and the TV's playing report. Robolectric only records started
 * services, so the test builds them from their intents and keeps the recorders for teardown. Much
 * of the state is static (MirrorSdk's live values, DlnaService.instance, the muxer, the native
 * wrapper), so end() undoes it before AppStart.reset().
 */
package com.fentalin.app.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.cast.DeviceManager
import app.cast.DlnaRenderer
import app.evvivia.MirrorSdk
import app.evvivia.MirrorState
import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper
import com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService
import com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderServiceTest
import com.fentalin.app.NotificationService
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.roku.R
import dlna.DlnaService
import dlna.SsdpSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaCodec
import encoder.ScreenVideoEncoder
import standin.StandInTv
import upnp.UpnpServiceHolder
import java.time.Duration

/**
 * Screen mirroring from the app's start against the stand-in TV on loopback: start, stop, the
 * trial, a lost TV or Wi-Fi, with and without audio.
 */
@RunWith(RobolectricTestRunner::class)
// System.nanoTime / currentTimeMillis follow Robolectric's clock in these packages (the session's
// timing, the TV's position reports, the stand-in TV's play clock).
@Config(instrumentedPackages = ["com.fentalin.app.ui.home", "app.cast", "standin"])
class MirroringFlowTest {
    private lateinit var tv: StandInTv
    private lateinit var home: HomeActivity
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Holds every recorder service the test creates, so end() can destroy each one even when a
     * test fails partway.
     */
    private val recorders = ArrayList<ServiceController<ScreenRecorderService>>()

    @Before
    fun startWithTheTv() {
        // The registered avc encoder copies each input buffer straight to its output, so a queued
        // frame comes out as encoded data.
        ShadowMediaCodec.addEncoder("video/avc", ShadowMediaCodec.CodecConfig(65536, 65536) { input, output -> output.put(input) })
        tv = StandInTv("Living Room Roku", "Roku", "Roku Ultra")
        // Discovery is pointed at loopback and at this TV's own SSDP port, so the TV is the only
        // device that answers.
        SsdpSettings.address = "127.0.0.1"
        SsdpSettings.port = tv.ssdpPort()
        // The phone's Wi-Fi address is this machine's loopback (the server URL the TV is given).
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi.connectionInfo).setInetAddress(java.net.InetAddress.getByName("127.0.0.1"))
        // Granting these permissions up front means no permission request interrupts the start.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
        home = AppStart.launchHome()
        // Discovery answers on other threads, so the renderer list is polled until it holds the
        // TV.
        await("the TV is listed") { (MirrorSdk.renderersLive.value as List<*>?)?.isNotEmpty() == true }
        MirrorSdk.setCurrentRenderer((MirrorSdk.renderersLive.value as List<*>)[0] as DlnaRenderer)
        val tiles = home.findViewById<RecyclerView>(R.id.elementsFragContainer)
        AppStart.layout(tiles)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
    }

    @After
    fun end() {
        // Stops an active session while its parts are still alive. Then the server, recorders,
        // muxer, native wrapper and UPnP service are shut down, and the static holders and live
        // values are cleared, so the next test's discovery and start begin from null.
        if (MirrorSdk.mirrorActive) home.stopMirroringToDevice("test end")
        home.androidWebServer?.stop()
        // runCatching is used because a recorder may already be destroyed, and one failure must
        // not skip the rest of the teardown.
        recorders.forEach { runCatching { it.destroy() } }
        ScreenRecorderService.muxer = null
        NativeWrapper.getInstance().release()
        DlnaService.instance?.upnpService?.shutdown()
        DlnaService.instance = null
        UpnpServiceHolder.INSTANCE = null
        runCatching { tv.close() }
        MirrorSdk.mirrorState.value = null
        MirrorSdk.deviceState.value = null
        AppStart.reset()
    }

    /**
     * Polls up to 400 times, idling the app and sleeping 20 ms between tries, which gives about 8
     * s of wall time. The failure message includes what the TV received.
     */
    private fun await(what: String, condition: () -> Boolean) {
        var i = 0
        while (i++ < 400 && !condition()) {
            AppStart.idle()
            Thread.sleep(20)
        }
        assertTrue(what + "; the TV got " + tv.received, condition())
    }

    /**
     * Drains the recorded started-service intents. Each read consumes an intent, so callers must
     * keep what this returns.
     */
    private fun services(): List<Intent> {
        val out = ArrayList<Intent>()
        while (true) out += shadowOf(app).nextStartedService ?: return out
    }

    /** Presses start, grants the screen capture; returns the services the start asked for. */
    private fun startMirroring(press: () -> Unit = { home.mirroringFragment.binding.startMirroringButton.performClick() }): List<Intent> {
        press()
        AppStart.idle()
        // Request code 1 is the screen-capture request. Answering it with RESULT_OK and projection
        // data grants the capture.
        val capture = shadowOf(home).nextStartedActivityForResult
        assertEquals(1, capture.requestCode)
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, ScreenRecorderServiceTest.projectionData())
        // The TV's fetch starts the recorder, which the platform then runs.
        val started = ArrayList<Intent>()
        // started accumulates across polls, because services() consumes the intents it returns.
        await("the recorder is asked for") {
            started += services()
            started.any { it.component?.className == ScreenRecorderService::class.java.name }
        }
        val recorder = started.first { it.component?.className == ScreenRecorderService::class.java.name }
        recorders += Robolectric.buildService(ScreenRecorderService::class.java, recorder).create().startCommand(0, 1)
        // The stream carries data only once a frame is encoded. A streamError also ends the wait,
        // so the error appears in the failure.
        showAFrame()
        await("the TV receives the stream") { tv.streamBytes.get() > 0 || tv.streamError != null }
        // Polling of the TV's state starts 5 s after Play.
        await("mirroring plays") {
            // Each poll advances the main looper by 500 ms, so the 5 s delay before polling passes
            // in about ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            MirrorSdk.mirrorState.value == MirrorState.MIRRORING_TO_TV_PLAYING
        }
        return started + services()
    }

    /** Stop: the confirmation's OK; the TV stops and the screen offers a new start. */
    private fun stopMirroring() {
        // While mirroring, the same button asks to stop, through a confirmation dialog.
        home.mirroringFragment.binding.startMirroringButton.performClick()
        AppStart.idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idle()
        assertFalse(MirrorSdk.mirrorActive)
        // mirrorActive turns false at once, but the TV's STOPPED state and the button's start text
        // arrive later, so both are polled.
        await("the TV stops") { tv.transportState == "STOPPED" }
        await("the screen shows the stop") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            home.mirroringFragment.binding.startMirroringTextView.text == home.getString(R.string.start_mirroring)
        }
    }

    /** The screen shows a frame: the codec has it encoded, the virtual display reports it. */
    private fun showAFrame() {
        // The muxer is the one the recorder created, so this must run after the recorder's
        // startCommand.
        val video = ScreenRecorderService.muxer.videoEncoder as ScreenVideoEncoder
        val frame = ByteArray(20000) { (it * 13 + 5).toByte() }
        val index = video.codec.dequeueInputBuffer(1000)
        video.codec.getInputBuffer(index)!!.put(frame)
        video.codec.queueInputBuffer(index, 0, frame.size, 0, 0)
        // The surface texture exists only once the virtual display is set up, and the frame
        // callback needs it.
        await("the virtual display draws") { video.drawTask.surfaceTexture != null }
        video.drawTask.frameListener.onFrameAvailable(video.drawTask.surfaceTexture)
    }

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java))
        .allNotifications.map { shadowOf(it).contentText.toString() }

    @Test
    fun startStreamsTheScreenToTheTvAndStopEndsIt() {
        val started = startMirroring()
        // matchEntire requires the whole URI to be the loopback server's mirror path with a
        // numeric id; assertNotNull prints the URI if it does not match.
        val url = Regex("http://127\\.0\\.0\\.1:(\\d+)/mirror/\\d+").matchEntire(tv.currentUri)
        assertNotNull(tv.currentUri, url)
        assertTrue(url!!.groupValues[1].toInt() >= 8554)
        assertEquals(null, tv.streamError)
        assertTrue(tv.streamBytes.get() > 0)
        val recorder = started.first { it.component?.className == ScreenRecorderService::class.java.name }
        assertEquals(ScreenRecorderService::class.java.name + ".ACTION_START", recorder.action)
        // The audio switch starts checked, so the start intent carries withAudio true.
        assertTrue(recorder.getBooleanExtra("withAudio", false))
        assertEquals("1080p", recorder.getStringExtra("qualityString"))
        val notice = started.first { it.component?.className == NotificationService::class.java.name }
        // NotificationService is likewise built from its recorded intent, so it can post the
        // started notification.
        Robolectric.buildService(NotificationService::class.java, notice).create().startCommand(0, 1)
        assertTrue(notifications().contains(home.getString(R.string.screen_mirroring_to_tv_started)))
        assertEquals(home.getString(R.string.stop_mirroring), home.mirroringFragment.binding.startMirroringTextView.text)

        stopMirroring()
        assertFalse(home.webServerStarted)
        // The stop is recorded as a request to stop the recorder service.
        assertEquals(ScreenRecorderService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        val ended = String.format(home.getString(R.string.stop_mirroring_description), "Living Room Roku")
        assertTrue(notifications().toString(), notifications().contains(ended))
    }

    @Test
    fun aSecondAndThirdSessionInTheSameScreenPlay() {
        // Three rounds check that the same mirroring screen can start again after each stop.
        for (session in 1..3) {
            startMirroring()
            stopMirroring()
        }
    }

    @Test
    fun aPaidSessionOutlastsTheTrial() {
        AppStart.prefs().edit().putBoolean("INAPPPURCHASE", true).commit()
        startMirroring()
        for (i in 0 until 105) { // 315 s in 3 s steps: the TV keeps reporting its position
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            Thread.sleep(10)
        }
        // 315 s is past the 300 s an unpaid session is allowed, yet the paid session is still
        // active and the trial is not marked expired.
        assertTrue(MirrorSdk.mirrorActive)
        assertFalse(HomeActivity.trialExpired)
    }

    @Test
    fun theTrialStopsAnUnpaidSessionAfterFiveMinutesWithTheExpiryAlert() {
        startMirroring()
        var steps = 0
        // The loop ends as soon as mirroring stops. Because the short-circuit skips the increment,
        // steps then counts the 3 s steps actually run; the 110-step cap is 330 s.
        while (MirrorSdk.mirrorActive && steps++ < 110) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            Thread.sleep(10)
        }
        assertFalse("paid=" + prefs.AppPreferences.preferences!!.getBoolean("INAPPPURCHASE", false) + " start=" + home.mirroringStartTime + " now=" + System.nanoTime() + " last=" + MirrorSdk.mediaIdCounter + " st=" + MirrorSdk.deviceState.value, MirrorSdk.mirrorActive)
        assertTrue(HomeActivity.trialExpired)
        // 99 to 102 steps is 297 to 306 s, about five minutes, allowing for where the trial check
        // falls inside a 3 s step.
        assertTrue("stopped after " + steps * 3 + " s", steps in 99..102)
        // EXPIRY_ALERT is stored so the alert can show when home next resumes.
        assertTrue(AppStart.prefs().getBoolean("EXPIRY_ALERT", false))
        await("the TV stops") { tv.transportState == "STOPPED" }
        // The alert shows when the home screen comes back.
        ReflectionHelpers.callInstanceMethod<Any>(home, "onPause")
        ReflectionHelpers.callInstanceMethod<Any>(home, "onResume")
        assertFalse(AppStart.prefs().getBoolean("EXPIRY_ALERT", false))
        assertTrue(AppStart.texts(ShadowDialog.getLatestDialog().window!!.decorView)
            .contains(home.getString(R.string.expire_alert_msg)))
    }

    @Test
    fun withTheAudioSwitchOffContinueWithoutAudioStartsARecorderWithoutAudio() {
        val screen = home.mirroringFragment.binding
        // The switch starts checked, so this click turns audio off.
        screen.audioToggle.performClick()
        val started = startMirroring {
            screen.startMirroringButton.performClick()
            // With audio off, start shows pendingDialog. Its negative button continues without
            // audio, and the start carries on as usual.
            home.mirroringFragment.pendingDialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        }
        val recorder = started.first { it.component?.className == ScreenRecorderService::class.java.name }
        // The default here is true, so false shows the intent explicitly set audio off.
        assertFalse(recorder.getBooleanExtra("withAudio", true))
    }

    @Test
    fun aTvThatGoesSilentEndsTheSessionAsLost() {
        startMirroring()
        tv.close()
        var steps = 0
        while (MirrorSdk.mirrorActive && steps++ < 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            Thread.sleep(20)
        }
        assertFalse(MirrorSdk.mirrorActive)
        // The cap is 40 steps, or 120 s. The session is expected to end after 17 to 20 steps,
        // which is 51 to 60 s. It ends as lost, not expired, and drops the TV from the current
        // renderer and from the device list.
        assertTrue("stopped after " + steps * 3 + " s", steps * 3 in 51..60)
        assertFalse(HomeActivity.trialExpired)
        assertFalse(AppStart.prefs().getBoolean("EXPIRY_ALERT", false))
        assertEquals(null, MirrorSdk.currentRendererLive.value)
        assertTrue(DeviceManager.getInstance().allDevices.isEmpty())
    }

    @Test
    fun losingWifiWhileMirroringShowsTheWifiDialog() {
        startMirroring()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // A null active network plus the connectivity broadcast is how the app learns that Wi-Fi
        // is gone.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppStart.idle()
        assertTrue(AppStart.texts(home.wifiNotConnectedDialog!!.window!!.decorView)
            .contains(home.getString(R.string.no_wifi_detected)))
        assertTrue(home.wifiNotConnectedDialog!!.isShowing)
        // Losing Wi-Fi clears the chosen TV and leaves the mirror state STOPPED.
        assertEquals(null, MirrorSdk.currentRendererLive.value)
        assertEquals(MirrorState.MIRRORING_TO_TV_STOPPED, MirrorSdk.mirrorState.value)
    }
}
