/*
 * Turns one renderer's receiver-app status code into picker actions. Once the fragment is detached
 * or no longer added, it does nothing beyond logging.
 */
package evvivia.ui.toolbar

import app.cast.DeviceManager
import app.cast.DlnaRenderer
import app.cast.StatusListener
import app.evvivia.FileLogger
import app.evvivia.MirrorSdk

/**
 * The TV picker's answer to a renderer's receiver-app check (the kind-3 body of
 * app.evvivia.MultiCallback, which is not in the build): 0 (ready) and 3 (installed) make the TV
 * the current one, 2 (not installed) offers the install, 1 (optional) does both; then the status
 * is published (MirrorSdk.appStatus, for the home screen's receiver dialogs) and the picker closes.
 */
class ReceiverStatusListener(private val fragment: RendererListFragment, private val renderer: DlnaRenderer) : StatusListener {
    override fun onStatus(status: Int) {
        FileLogger.log(fragment.logTag, "ReceiverAppStatusCallback on" + renderer.friendlyName + ", status=" + status)
        // Checked first, so a closed picker neither prompts, switches device nor posts a status.
        if (fragment.isDetached || !fragment.isAdded) return
        // Status 1 reaches both branches, and a code outside 0 to 3 only posts and dismisses. An
        // IllegalStateException from any step is logged, and the later steps are skipped.
        try {
            if (status == 2 || status == 1) fragment.promptReceiverInstall(renderer)
            if (status == 0 || status == 1 || status == 3) DeviceManager.getInstance().setCurrentDevice(renderer)
            MirrorSdk.appStatus.postValue(status)
            fragment.dismiss()
        } catch (e: IllegalStateException) {
            FileLogger.log(fragment.logTag, e.toString())
        }
    }
}
