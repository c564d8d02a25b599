/*
 * Inflates the feedback layout, makes this fragment the toolbar's listener and fills a
 * RecyclerView with a ReasonListAdapter over the string-array reasons; the send button mails the
 * reasons selected in that adapter.
 */
package app.ui.feedback

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.purchase.ReasonListAdapter
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.roku.R
import evvivia.ui.toolbar.ToolBarCallback

/** The help menu's feedback page: pick reasons from a list, then send them to support by mail. */
class FeedbackFragment : Fragment(), ToolBarCallback {
    lateinit var adapter: ReasonListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.feedback_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<FentaLinToolBar>(R.id.top_toolbar).setToolBarListener(this)
        // The array is copied into a mutable ArrayList, and a new adapter is made each time the
        // view is created, so earlier selections are not kept.
        adapter = ReasonListAdapter(requireContext(), ArrayList(resources.getStringArray(R.array.feedback_reasons).toList()))
        val list = view.findViewById<RecyclerView>(R.id.reasons_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<View>(R.id.feedback_send_button).setOnClickListener {
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback))
                .putExtra(Intent.EXTRA_TEXT, adapter.selectedItems.joinToString("\n"))
            // If no app handles the mailto intent, the exception is caught and the tap does
            // nothing.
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
        const val analytics = "FeedbackFragment"
    }
}
