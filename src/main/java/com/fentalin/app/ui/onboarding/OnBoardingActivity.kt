/*
 * Shows the onboarding video page first, then replaces it with the paywall fragment in the same
 * container when the video page's continue button is clicked.
 */
package com.fentalin.app.ui.onboarding

import android.os.Bundle
import android.view.View
import activity.BaseActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.onboarding.OnboardingFourFragment
import app.onboarding.OnboardingVideoFragment
import com.fentalin.roku.R

/**
 * The first-run screens, opened by the splash screen while ONBOARDING is unset: the video page,
 * whose continue button leads to the paywall (OnboardingFourFragment), which goes on to home.
 */
class OnBoardingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Hooks the click through a lifecycle callback, so it is set again each time the video
        // fragment's view is created, including after recreation. The false argument limits this
        // to this manager's own fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is OnboardingVideoFragment) {
                    v.findViewById<View>(R.id.continueButton).setOnClickListener { showPaywall() }
                }
            }
        }, false)
        // Runs only on first creation. After recreation the fragment manager restores the current
        // page itself, so the paywall is not swapped back to the video.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.root, OnboardingVideoFragment(), "OnboardingVideoFragment")
                .commit()
        }
    }

    private fun showPaywall() {
        // Without addToBackStack, Back from the paywall leaves the activity instead of returning
        // to the video.
        supportFragmentManager.beginTransaction()
            .replace(R.id.root, OnboardingFourFragment(), "OnboardingFourFragment")
            .commit()
    }
}
