/*
 * Shows a confirmation dialog as soon as the view exists. The positive button logs the choice to
 * the file log and hands a plain-text mail to a system chooser. The mail's support address,
 * subject and body all come from string resources. The negative button backs out of the screen.
 * The toolbar reports its events to this fragment, whose refresh handler also backs out.
 */
package app.ui.submitted

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.evvivia.FileLogger
import app.home.DialogStyleListener
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.roku.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import evvivia.ui.toolbar.ToolBarCallback

/**
 * The help menu's diagnostic page: asks whether to send the diagnostic (the app's log) to support;
 * yes opens a mail to support with the log's address, no goes back.
 */
class SubmittedFragment : Fragment(), ToolBarCallback {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.submitted_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registering this fragment as the listener routes the toolbar's events to onBack,
        // onSelectionChanged and onRefresh below.
        view.findViewById<FentaLinToolBar>(R.id.top_toolbar).setToolBarListener(this)
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.send_diagnostic_question)
            .setPositiveButton(R.string.send) { _, _ -> sendDiagnostic() }
            .setNegativeButton(R.string.cancel_bold) { _, _ -> activity?.onBackPressed() }
            .create()
        // Converts 16 dp to pixels for this display's density, e.g. 16 × 2.0 = 32 px at density 2.
        // The same value is then passed twice to the show listener.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
        // The listener is attached before show() so that it runs when the dialog first appears.
        dialog.setOnShowListener(DialogStyleListener(dialog, this, padding, padding, 2))
        dialog.show()
    }

    private fun sendDiagnostic() {
        // The entry is logged under the companion's analytics tag before the chooser opens, so it
        // is written even when no app can take the mail.
        FileLogger.log(analytics, "diagnostic sent")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_diagnostic))
            .putExtra(Intent.EXTRA_TEXT, getString(R.string.diagnostic_text))
        // With no activity to handle the chooser, the exception is swallowed and the tap has no
        // visible effect.
        try {
            startActivity(Intent.createChooser(intent, getString(R.string.send_diagnostic)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Back and selection changes are ignored on this screen; only refresh leaves it.
     */
    override fun onBack() {}

    override fun onSelectionChanged(selected: Boolean) {}

    override fun onRefresh() {
        activity?.onBackPressed()
    }

    companion object {
        /**
         * Tag passed to FileLogger.log when the diagnostic is sent.
         */
        const val analytics = "SubmittedFragment"
    }
}
