/*
 * Inflates the support layout and makes this fragment the toolbar's listener. The email button
 * opens a mail composer through a mailto URI built from the support_email string, with the app
 * name as the subject. The toolbar's refresh handler leaves the screen, and back and selection
 * events do nothing.
 */
package app.ui.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.roku.R
import evvivia.ui.toolbar.ToolBarCallback

/** The help menu's support page: a word on getting help and a button that writes to support. */
class SupportFragment : Fragment(), ToolBarCallback {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.support_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<FentaLinToolBar>(R.id.top_toolbar).setToolBarListener(this)
        view.findViewById<View>(R.id.support_email_button).setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the handlers to mail apps, unlike the chooser
            // that SubmittedFragment opens for ACTION_SEND.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            // When no mail app is installed, ActivityNotFoundException is dropped and the tap has
            // no effect.
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    override fun onBack() {}

    override fun onSelectionChanged(selected: Boolean) {}

    override fun onRefresh() {
        activity?.onBackPressed()
    }

    companion object {
        const val TAG = "SupportFragment"
    }
}
