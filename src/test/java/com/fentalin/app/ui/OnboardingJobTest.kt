/*
 * Drives the onboarding under Robolectric to the paywall fragment and checks what it offers: the
 * subtitle price text, a privacy page opened from it and left through its toolbar, the offers
 * sheet shown after a canceled purchase, and that closing the paywall starts the home activity.
 * paywall() launches through AppStart, taps continue and idles until the paywall can be found by
 * tag, and AppStart.reset after each test ends that launch.
 */
package com.fentalin.app.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.onboarding.OnboardingFourFragment
import app.onboarding.PurchaseOffersBottomSheet
import app.tasks2.PurchaseCanceled
import app.ui.purchase.ConditionsFragment
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.roku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {
    @After
    fun endTheStart() = AppStart.reset()

    /**
     * The cast throws if no fragment has the tag, so the test fails where the paywall did not
     * appear.
     */
    private fun paywall(): Pair<FragmentActivity, OnboardingFourFragment> {
        val onboarding = AppStart.launch() as FragmentActivity
        onboarding.findViewById<View>(R.id.continueButton).performClick()
        AppStart.idle()
        val paywall = onboarding.supportFragmentManager.findFragmentByTag("OnboardingFourFragment") as OnboardingFourFragment
        return onboarding to paywall
    }

    @Test
    fun videoThenPaywallWithPriceAndTermsPage() {
        val (onboarding, paywall) = paywall()
        // The text is compared exactly, spacing included.
        assertEquals("Unlimited mirroring for 7  a week.", paywall.requireView().findViewById<TextView>(R.id.subtitleTextView).text.toString())
        paywall.requireView().findViewById<View>(R.id.privacy_policy).performClick()
        AppStart.idle()
        val page = onboarding.supportFragmentManager.findFragmentByTag("ConditionsFragment") as ConditionsFragment
        assertTrue(page.isResumed)
        // The title is read through the page's nested toolbar binding, the same toolbarTitle view
        // that ToolbarBinding finds.
        assertEquals("Privacy policy", page.binding.topToolbar.binding.toolbarTitle.text.toString())
        assertEquals("https://www.vendor.example/privacy-policy", shadowOf(page.binding.webView).lastLoadedUrl)
        // A tap on the back arrow is the toolbar's own click: it leaves the page.
        page.binding.topToolbar.performClick()
        AppStart.idle()
        // Leaving removes the page from the fragment manager, so the tag lookup gives null and the
        // paywall is resumed again.
        assertNull(onboarding.supportFragmentManager.findFragmentByTag("ConditionsFragment"))
        assertTrue(paywall.isResumed)
    }

    @Test
    fun closeGoesHomeAndACanceledPurchaseOffersThePlans() {
        val (onboarding, paywall) = paywall()
        // Setting the view model's state to PurchaseCanceled makes the paywall react as to a
        // canceled purchase; idling lets the sheet's fragment transaction complete.
        paywall.viewModel!!.stateLiveData.value = PurchaseCanceled
        AppStart.idle()
        val sheet = onboarding.supportFragmentManager.findFragmentByTag("com.fentalin.app.ui.onboarding.PurchaseOffersBottomSheet") as PurchaseOffersBottomSheet
        assertNotNull(sheet.binding.weeklyOffer)
        // The sheet shows three offers, and tapping the yearly one selects its SKU string.
        assertEquals(3, sheet.binding.offersContainer.childCount)
        sheet.binding.yearlyOffer.performClick()
        assertEquals("mfrokupro002nt", sheet.selectedSku)
        paywall.requireView().findViewById<View>(R.id.closeButton).performClick()
        // Closing is checked through the next intent the activity started, whose component must
        // name HomeActivity.
        assertEquals(HomeActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
    }
}
