/*
 * Handles clicks in the renderer list dialog, with the behaviour chosen by the mode given at
 * construction. Mode 0 dismisses the dialog and opens the details screen unless the top back stack
 * entry is named FAQFragment. Mode 1 only dismisses. Any other mode empties every device list held
 * by the fragment, MirrorSdk and DeviceManager, then restarts DLNA, Fling and Cast discovery. It
 * also shows a progress spinner in place of the refresh button for 15 seconds.
 */
package evvivia.ui.toolbar

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.cast.CastController
import app.cast.CastDiscoveryManager
import app.cast.DeviceManager
import app.cast.FlingController
import app.evvivia.FileLogger
import app.evvivia.FirebaseEventLogger
import app.evvivia.MirrorSdk
import dlna.DlnaService

class RendererClickListener(val owner: RendererListFragment, val mode: Int) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (mode) {
            0 -> {
                val fragment = owner
                fragment.dismiss()
                // The dialog is already dismissed here, so a null activity only logs and does
                // nothing more.
                if (fragment.activity == null) {
                    FileLogger.log(fragment.logTag, "activity null")
                    return
                }
                val activity = fragment.activity as FragmentActivity
                val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                // Index of the top back stack entry. With 2 entries it is 1; an empty stack gives
                // -1 and takes the else branch.
                val max: Int = supportFragmentManager.backStackEntryCount - 1
                if (max >= 0) {
                    // The details screen is not opened when the top entry's name is FAQFragment.
                    if (!"FAQFragment".equals(supportFragmentManager.getBackStackEntryAt(max).name)) {
                        fragment.openRendererDetails()
                    }
                } else {
                    fragment.openRendererDetails()
                }
            }
            1 -> owner.dismiss()
            else -> {
                val fragment = owner
                // Every cached device list is emptied before discovery restarts, so the lists
                // start empty for the new scan.
                fragment.devices.clear()
                fragment.otherDevices.clear()
                MirrorSdk.renderers.clear()
                MirrorSdk.otherRenderers.clear()
                val sharedInstance: DeviceManager = DeviceManager.getInstance()
                sharedInstance.readyDevices.clear()
                sharedInstance.allDevices.clear()
                sharedInstance.otherDevices.clear()
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                DlnaService.start(fragment.requireActivity(), true)

                val activity = fragment.activity
                // The FlingController is created only once and then reused, but discovery is
                // started again on every refresh.
                if (FlingController.instance == null) {
                    FlingController.instance = FlingController(activity)
                }
                FlingController.instance.startDiscovery()

                val currentActivity = fragment.activity
                // Unlike the Fling and Cast controllers, a new CastDiscoveryManager replaces any
                // existing one on each refresh.
                CastDiscoveryManager.instance = CastDiscoveryManager(currentActivity)

                if (CastController.instance == null) {
                    CastController.instance = CastController(currentActivity)
                }

                FirebaseEventLogger.logEvent(null, 5)

                // 8 is View.GONE and 0 is View.VISIBLE, so the refresh button is hidden and the
                // spinner is shown during the scan.
                fragment.binding!!.refreshButton.setVisibility(8)
                fragment.binding!!.progressCircular.setVisibility(0)
                // After 15000 ms the button and spinner swap back. Handler() uses the Looper of
                // the current thread, which here is the thread delivering the click.
                android.os.Handler().postDelayed({
                    fragment.binding.refreshButton.setVisibility(0)
                    fragment.binding.progressCircular.setVisibility(8)
                }, 15000)
            }
        }
    }
}
