/*
 * Checks the mirroring screen's start button in three cases: without the microphone permission,
 * with it, and while a session plays. mirroringScreen launches home, chooses a renderer and opens
 * the screen. Tests put back the static isStarting and mirrorState values they change, and
 * AppStart.reset() runs after each test.
 */
package com.fentalin.app.ui

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cast.DlnaRenderer
import app.evvivia.MirrorSdk
import app.mirroring.ScreenMirroringFragment
import com.fentalin.roku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MirroringJobTest {
    @After
    fun endTheStart() = AppStart.reset()

    /**
     * Clicks tile 0, the mirroring tile, after laying out the RecyclerView so position 0 has a
     * view holder. It returns home together with its mirroringFragment.
     */
    private fun mirroringScreen(): Pair<com.fentalin.app.ui.home.HomeActivity, ScreenMirroringFragment> {
        val home = AppStart.launchHome()
        MirrorSdk.setCurrentRenderer(DlnaRenderer().apply { friendlyName = "Living room" })
        val tiles = home.findViewById<RecyclerView>(R.id.elementsFragContainer)
        AppStart.layout(tiles)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppStart.idle()
        return home to home.mirroringFragment
    }

    @Test
    fun withAudioTheStartButtonAsksForTheMicrophoneFirst() {
        val (home, mirroring) = mirroringScreen()
        assertTrue(mirroring.binding.audioToggle.isChecked)
        // RECORD_AUDIO is not granted here, so start requests it and marks the start to run once
        // the request is answered.
        mirroring.binding.startMirroringButton.performClick()
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0])
        assertTrue(mirroring.startAfterPermission)
    }

    @Test
    fun startAsksForScreenCaptureAndShowsTheStartingState() {
        // With the microphone granted, start goes straight to the screen-capture request, which
        // uses request code 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (home, mirroring) = mirroringScreen()
        mirroring.binding.startMirroringButton.performClick()
        AppStart.idle()
        val capture = shadowOf(home).nextStartedActivityForResult
        assertEquals(1, capture.requestCode)
        assertTrue(ScreenMirroringFragment.isStarting)
        assertEquals(View.VISIBLE, mirroring.binding.startMirroringSpinner.visibility)
        // isStarting is static, so it is cleared for later tests.
        ScreenMirroringFragment.isStarting = false
    }

    @Test
    fun whileMirroringTheButtonAsksToConfirmTheStop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (_, mirroring) = mirroringScreen()
        // Setting the shared state to PLAYING switches the button to its stop label.
        MirrorSdk.mirrorState.value = app.evvivia.MirrorState.MIRRORING_TO_TV_PLAYING
        AppStart.idle()
        assertEquals("Stop mirroring", mirroring.binding.startMirroringTextView.text.toString())
        mirroring.binding.startMirroringButton.performClick()
        AppStart.idle()
        assertTrue(mirroring.stopDialog!!.isShowing)
        // The state is put back to STOPPED because mirrorState outlives this test.
        MirrorSdk.mirrorState.value = app.evvivia.MirrorState.MIRRORING_TO_TV_STOPPED
    }
}
