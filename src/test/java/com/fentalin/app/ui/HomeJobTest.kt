/*
 * Drives the home screen through its visible jobs under Robolectric: the connection status, the
 * tiles and upgrade button, the allow-connection banner and receiver dialog, the ad banner's
 * consent gate and the about shortcut. Each test launches home through AppStart. It then acts on
 * views or on MirrorSdk's shared renderer and status, and calls AppStart.idle() before asserting.
 * AppStart.reset() runs after every test.
 */
package com.fentalin.app.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.cast.DlnaRenderer
import app.evvivia.MirrorSdk
import app.mirroring.ScreenMirroringFragment
import app.ui.about.AboutFragment
import app.ui.purchase.PurchaseFragment
import com.fentalin.roku.R
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeJobTest {
    /**
     * Runs after each test, whether it passed or failed, so the next launch does not inherit this
     * test's app start.
     */
    @After
    fun endTheStart() = AppStart.reset()

    @Test
    fun homeShowsTheStatusAndItsTilesOpenTheirScreens() {
        val home = AppStart.launchHome()
        val fragment = home.supportFragmentManager.fragments.first { it is HomeFragment }
        val root = fragment.requireView()
        // No renderer has been chosen yet, so the status shows the not-connected text.
        assertEquals("Not connected to a TV", root.findViewById<TextView>(R.id.TVConnectionStatus).text.toString())
        // With a TV chosen, the mirroring tile opens the mirroring screen.
        MirrorSdk.setCurrentRenderer(DlnaRenderer().apply { friendlyName = "Living room" })
        AppStart.idle()
        // Tile 0 is the mirroring tile. AppStart.layout runs first because a RecyclerView has no
        // view holders until it is laid out, and findViewHolderForAdapterPosition would return
        // null.
        home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.elementsFragContainer).apply {
            AppStart.layout(this)
            findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        AppStart.idle()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.container) is ScreenMirroringFragment)
        // Upgrade opens the purchase screen.
        MirrorSdk.setCurrentRenderer(null)
        home.goBackToHomePage()
        AppStart.idle()
        root.findViewById<View>(R.id.upgradeToPro).performClick()
        AppStart.idle()
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.container) is PurchaseFragment)
    }

    @Test
    fun theBannersInstallButtonAsksASamsungTvToAllowTheConnection() {
        val home = AppStart.launchHome()
        val root = home.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        // With this manufacturer set, the status names the TV and the allow-connection banner
        // shows; both are checked below.
        MirrorSdk.setCurrentRenderer(DlnaRenderer().apply { friendlyName = "Samsung TV"; manufacturer = "samsung" })
        AppStart.idle()
        // The current Samsung TV is named in the status and shows the allow-connection banner.
        assertTrue(root.findViewById<TextView>(R.id.TVConnectionStatus).text.contains("Samsung TV"))
        val banner = root.findViewById<View>(R.id.allow_connection)
        assertEquals(View.VISIBLE, banner.visibility)
        // Pressing install hides the banner and opens a dialog. The dialog's text is checked by
        // collecting every text in its decor view.
        root.findViewById<View>(R.id.allowConnectionInstallButton).performClick()
        AppStart.idle()
        assertEquals(View.GONE, banner.visibility)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(AppStart.texts(dialog.window!!.decorView).contains(home.getString(R.string.samsung_tv_receiver_subtext)))
    }

    @Test
    fun theBannerLoadsOnlyAfterConsent() {
        // The consent status is static across tests. It is set before home launches, and the
        // finally block puts it back to UNKNOWN even when the assertion fails.
        UserMessagingPlatform.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED)
        try {
            val home = AppStart.launchHome()
            AppStart.idle()
            val ads = home.findViewById<android.view.ViewGroup>(R.id.adViewContainer)
            // With consent obtained and the launch idled, the banner container's first child is an
            // AdView.
            assertTrue(ads.getChildAt(0) is AdView)
        } finally {
            UserMessagingPlatform.setConsentStatus(ConsentInformation.ConsentStatus.UNKNOWN)
        }
    }

    @Test
    fun theAboutShortcutOpensAbout() {
        // The launch action is "@" followed by the numeric resource id of about_app_name; home
        // matches it and adds the about fragment.
        val home = AppStart.launchHome("@" + R.string.about_app_name)
        AppStart.idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag(AboutFragment.TAG)!!.isAdded)
    }

    @Test
    fun theReceiverDialogChecksTheReceiverAppOnOk() {
        val home = AppStart.launchHome()
        val fragment = home.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        var checked = false
        // This anonymous subclass only records whether checkReceiverAppStatus is called, so no
        // real check of the receiver app runs.
        val lg = object : DlnaRenderer() {
            override fun checkReceiverAppStatus(handler: app.cast.StatusListener) { checked = true }
        }.apply { friendlyName = "LG TV"; alias = "LGDLNATV"; manufacturer = "LG Electronics" }
        fragment.showInstallReceiverDialog(home, lg)
        AppStart.idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        // The positive button is OK. checked turns true only if the dialog passes the check on to
        // this renderer.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.idle()
        assertTrue(checked)
    }

    @Test
    fun aStartingReceiverAppShowsTheStartingDialogWithAVisibleTitle() {
        val home = AppStart.launchHome()
        MirrorSdk.appStatus.value = 3
        AppStart.idle()
        // The dialog's title is shown in the emphasised colour (the home screen's own fragment builds it).
        val title = ArrayList<View>()
        // findViewsWithText collects every view whose text matches, and the first match is taken
        // as the dialog's title.
        ShadowDialog.getLatestDialog().window!!.decorView
            .findViewsWithText(title, home.getString(R.string.starting_mirroring_app_title), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(home.getColor(R.color.font_empahsised), (title[0] as TextView).currentTextColor)
    }
}
