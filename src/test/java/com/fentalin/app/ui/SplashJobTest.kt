/*
 * Checks the two start paths: a fresh install opens onboarding, and later starts open home.
 */
package com.fentalin.app.ui

import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.app.ui.onboarding.OnBoardingActivity
import dlna.DlnaService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashJobTest {
    @After
    fun endTheStart() = AppStart.reset()

    @Test
    fun firstStartOpensOnboardingAndStartsDiscovery() {
        // With prefs reset, the start counts as a first one: it opens onboarding, starts discovery
        // and stores a positive INSTALL_TIME.
        assertTrue(AppStart.launch() is OnBoardingActivity)
        assertNotNull(DlnaService.instance)
        assertTrue(AppStart.prefs().getLong("INSTALL_TIME", 0L) > 0L)
    }

    @Test
    fun laterStartsOpenHomeWithTheLaunchAction() {
        val home = AppStart.launchHome("com.example.SHORTCUT")
        assertTrue(home is HomeActivity)
        // The launch action reaches home as its "action" extra.
        assertEquals("com.example.SHORTCUT", home.intent.getStringExtra("action"))
    }
}
