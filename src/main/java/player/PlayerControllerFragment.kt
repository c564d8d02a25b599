/*
 * Inflates the player bar and ties it to the current renderer. Each value of currentRendererLive
 * sets the bar's visibility and the name shown. The disconnect button clears the current device
 * through DeviceManager.
 */
package player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.cast.DeviceManager
import app.cast.DlnaRenderer
import app.evvivia.MirrorSdk
import com.fentalin.roku.R

/**
 * The home screen's player bar: names the current TV and disconnects from it; hidden while no TV
 * is current.
 */
class PlayerControllerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.player_controller_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val name = view.findViewById<TextView>(R.id.player_renderer_name)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // captured views are never touched afterwards.
        MirrorSdk.currentRendererLive.observe(viewLifecycleOwner) { renderer ->
            view.visibility = if (renderer == null) View.GONE else View.VISIBLE
            name.text = (renderer as DlnaRenderer?)?.friendlyName
        }
        view.findViewById<View>(R.id.player_disconnect_button).setOnClickListener {
            // Clears the current device; the bar changes only when currentRendererLive next emits.
            DeviceManager.getInstance().setCurrentDevice(null)
        }
    }
}
