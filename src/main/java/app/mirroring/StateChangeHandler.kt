/*
 * Works as a plain function of one value. Kind 0 treats any non-null value as a selected TV for
 * the toolbar's cast button. Kind 1 maps the two settled mirroring states to the start or stop
 * text and to the static isStarting and isStopping flags.
 */
package app.mirroring

import app.evvivia.MirrorState
import com.fentalin.roku.R

/**
 * The mirroring screen's observers: kind 0 follows the current TV (the cast button shows whether
 * one is selected), kind 1 follows the mirroring state: the button reads "stop" while mirroring
 * and "start" once stopped, and the spinner of a pending start or stop goes away.
 */
class StateChangeHandler(private val fragment: ScreenMirroringFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) {
            fragment.binding.topToolbar.setSelectCastButton(value != null)
            return
        }
        // Any other state returns before refreshMirroringControls, as kind 0 does, so the controls
        // refresh only after the playing or stopped state.
        when (value) {
            MirrorState.MIRRORING_TO_TV_PLAYING -> {
                fragment.binding.startMirroringTextView.text = fragment.getString(R.string.stop_mirroring)
                // Playing clears only isStarting; isStopping is left for the stopped state to
                // clear.
                ScreenMirroringFragment.isStarting = false
            }
            MirrorState.MIRRORING_TO_TV_STOPPED -> {
                fragment.binding.startMirroringTextView.text = fragment.getString(R.string.start_mirroring)
                ScreenMirroringFragment.isStarting = false
                ScreenMirroringFragment.isStopping = false
            }
            else -> return
        }
        fragment.refreshMirroringControls()
    }
}
