/*
 * Robolectric tests of the home screen's cast button and the TV picker it opens. pickerOnWifi
 * marks the active network as Wi-Fi, puts one DlnaRenderer into DeviceManager's ready devices and
 * MirrorSdk's renderers, publishes that list, clicks the cast button and returns the picker
 * fragment. Tests then lay out its list, tap row 0, run the main looper with AppStart.idle and
 * check MirrorSdk's current renderer, the home status text or the latest dialog; AppStart.reset
 * runs after each test.
 */
package com.fentalin.app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cast.DeviceManager
import app.cast.DlnaRenderer
import app.evvivia.MirrorSdk
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.roku.R
import evvivia.ui.toolbar.RendererListFragment
import home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TvPickerJobTest {
    @After
    fun endTheStart() = AppStart.reset()

    /**
     * Takes the first HomeFragment among the activity's support fragments; first throws if none is
     * attached, so the test fails there.
     */
    private fun homeFragment(home: android.app.Activity) =
        (home as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    private fun castButton(home: android.app.Activity): View {
        // The cast button sits in the last child of top_toolbar, the same child
        // FentaLinToolBarTest reads the toolbar's views from.
        val bar = homeFragment(home).requireView().findViewById<android.view.ViewGroup>(R.id.top_toolbar)
        return bar.getChildAt(bar.childCount - 1).findViewById(R.id.castButton)
    }

    @Test
    fun withoutWifiTheCastButtonShowsTheWifiDialog() {
        val home = AppStart.launchHome()
        castButton(home).performClick()
        AppStart.idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The dialog must be the activity's own wifiNotConnectedDialog, not just some shown
        // dialog; this test sets up no Wi-Fi.
        assertSame(home.wifiNotConnectedDialog, ShadowDialog.getLatestDialog())
    }

    /** On Wi-Fi, with [tv] found, the cast button opens the picker. */
    private fun pickerOnWifi(home: HomeActivity, tv: DlnaRenderer): RendererListFragment {
        val cm = home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Gives the active network a Wi-Fi transport through the shadows, so a connectivity check
        // made by the cast button sees Wi-Fi.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        DeviceManager.getInstance().readyDevices.add(tv)
        MirrorSdk.renderers.add(tv)
        MirrorSdk.renderersLive.value = MirrorSdk.renderers

        castButton(home).performClick()
        AppStart.idle()
        return home.supportFragmentManager.findFragmentByTag("rendererList") as RendererListFragment
    }

    @Test
    fun onWifiThePickerListsTheTvsRefreshesAndATapMakesTheTvCurrent() {
        val home = AppStart.launchHome()
        val tv = DlnaRenderer().apply { friendlyName = "Living room" }
        val picker = pickerOnWifi(home, tv)
        val list = picker.binding.rendererListRecyclerView
        // Layout makes the RecyclerView create and bind its rows; without it
        // findViewHolderForAdapterPosition has no holder to return.
        AppStart.layout(list)
        assertEquals(1, list.adapter!!.itemCount)

        picker.binding.refreshButton.performClick()
        assertEquals(View.VISIBLE, picker.binding.progressCircular.visibility)
        // The refresh shows the progress circle at once; advancing the main looper's clock by 15
        // seconds runs the delayed work that brings the refresh button back.
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, picker.binding.refreshButton.visibility)

        // Discovery finds the TV again; its receiver app answers ready (0).
        tv.receiverAppStatus = 0
        // Added and published again, as a new discovery would do, now with receiverAppStatus 0,
        // before the row is laid out and tapped.
        DeviceManager.getInstance().readyDevices.add(tv)
        MirrorSdk.renderers.add(tv)
        MirrorSdk.renderersLive.value = MirrorSdk.renderers
        AppStart.idle()
        AppStart.layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
        // The tapped TV becomes MirrorSdk's current renderer, and DeviceManager gets a current
        // device.
        assertSame(tv, MirrorSdk.currentRendererLive.value)
        assertNotNull(DeviceManager.getInstance().currentDevice)
    }

    @Test
    fun aTvWithAPercentSignInItsNameShowsAsConnectedOnHome() {
        val home = AppStart.launchHome()
        val tv = DlnaRenderer().apply { friendlyName = "Den 100%"; receiverAppStatus = 0 }
        val list = pickerOnWifi(home, tv).binding.rendererListRecyclerView
        AppStart.layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
        // The name, % sign included, must appear as written in the home connection status text.
        assertTrue(homeFragment(home).binding.TVConnectionStatus.text.contains("Den 100%"))
    }

    @Test
    fun aTvWithoutTheReceiverAppGetsTheInstallDialogOnHome() {
        val home = AppStart.launchHome()
        // The TV's receiver app is known missing (2).
        val tv = DlnaRenderer().apply { friendlyName = "Bedroom"; alias = "ROKU"; receiverAppStatus = 2 }
        val list = pickerOnWifi(home, tv).binding.rendererListRecyclerView
        AppStart.layout(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(AppStart.texts(dialog.window!!.decorView).contains(home.getString(R.string.roku_tv_receiver_subtext)))
    }

    @Test
    fun aTapOnARowLeftFromBeforeRefreshIsIgnored() {
        val home = AppStart.launchHome()
        val picker = pickerOnWifi(home, DlnaRenderer().apply { friendlyName = "Living room" })
        val list = picker.binding.rendererListRecyclerView
        AppStart.layout(list)
        // No idle or layout follows the refresh, so row 0's old holder is still found and tapped.
        picker.binding.refreshButton.performClick()
        // The refreshed list is empty while the old row is still on screen: the tap only reports to Crashlytics.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
        assertNull(MirrorSdk.currentRendererLive.value)
    }
}
