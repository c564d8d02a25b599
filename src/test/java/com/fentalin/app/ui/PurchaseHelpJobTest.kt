/*
 * Covers the purchase screen and help menu reached from home. It checks the offer list, terms link
 * and close, then a store purchase that hides the upgrade and ad, then the help menu's share and
 * about entries. Each test launches home through AppStart, clicks views, idles, and reads
 * fragments back by tag or container. AppStart.reset() runs after every test.
 */
package com.fentalin.app.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.about.AboutFragment
import app.ui.helpmenu.HelpMenuFragment
import app.ui.purchase.PurchaseFragment
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.fentalin.app.FentaLinApplication
import com.fentalin.app.purchase.billing.purchase
import com.fentalin.app.purchase.billing.result
import com.fentalin.roku.R
import home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseHelpJobTest {
    @After
    fun endTheStart() = AppStart.reset()

    @Test
    fun thePurchaseScreenListsTheOffersOpensTheTermsAndCloses() {
        val home = AppStart.launchHome()
        home.findViewById<View>(R.id.upgradeToPro).performClick()
        AppStart.idle()
        val purchase = home.supportFragmentManager.findFragmentByTag("PurchaseFragment") as PurchaseFragment
        val list = purchase.requireView().findViewById<RecyclerView>(R.id.purchase_details_container)
        // The list must be laid out before it has child views to read titles from.
        AppStart.layout(list)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        // Titles are read in child order, so this also checks the order the offers appear in.
        assertEquals(listOf("Weekly", "Yearly", "Lifetime"), titles)
        purchase.requireView().findViewById<View>(R.id.terms_and_conditions).performClick()
        // The terms link is recorded as an ACTION_VIEW intent rather than opened.
        val terms = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("http://links.example/terms", terms.dataString)
        purchase.requireView().findViewById<View>(R.id.close_button).performClick()
        AppStart.idle()
        // Close puts HomeFragment back in the container.
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
    }

    @Test
    fun noPurchaseOutcomeEndsHomeAndACompletedOneHidesGoProAndTheAd() {
        val home = AppStart.launchHome()
        home.findViewById<View>(R.id.upgradeToPro).performClick()
        AppStart.idle()
        // Without a store, Continue reports an error; then the store reports a completed purchase.
        home.findViewById<View>(R.id.purchaseContinueButton).performClick()
        AppStart.idle()
        (home.application as FentaLinApplication).appContainer.purchaseRepository.billingManager
            .onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase("mfrokupro003", true)))
        // After the store's OK update carrying a purchase, home treats the app as paid once the
        // purchase screen closes.
        AppStart.idle()
        home.findViewById<View>(R.id.close_button).performClick()
        AppStart.idle()
        // Being paid hides both the upgrade button and the ad container.
        assertEquals(View.GONE, home.findViewById<View>(R.id.upgradeToPro).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.adViewContainer).visibility)
    }

    @Test
    fun theHelpMenuSharesAndOpensAboutWithTheVersion() {
        val home = AppStart.launchHome()
        val fragment = home.supportFragmentManager.fragments.first { it is HomeFragment }
        val bar = fragment.requireView().findViewById<ViewGroup>(R.id.top_toolbar)
        // The help icon is the rightIcon inside the toolbar's last child.
        bar.getChildAt(bar.childCount - 1).findViewById<View>(R.id.rightIcon).performClick()
        AppStart.idle()
        val help = home.supportFragmentManager.findFragmentByTag("HelpMenuFragment") as HelpMenuFragment
        // Upgrade is still offered, because nothing has been bought in this test.
        assertEquals(View.VISIBLE, help.binding.upgrade.visibility)
        help.binding.recommendButton.performClick()
        val share = shadowOf(home).nextStartedActivity
        // Recommend shares through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        help.binding.aboutButton.performClick()
        AppStart.idle()
        val about = home.supportFragmentManager.findFragmentByTag(AboutFragment.TAG) as AboutFragment
        assertEquals("Version 2.65  Build 272", about.binding.versionAndBuild.text.toString())
        // "Free version" matches the unpaid state of a fresh start.
        assertEquals("Free version", about.binding.appSubscriptionText.text.toString())
    }
}
