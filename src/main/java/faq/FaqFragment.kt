/*
 * Inflates the help layout and makes itself the toolbar's listener once the view exists. The
 * toolbar's refresh action goes back through the activity, which closes the page, while back and
 * selection changes do nothing here. With no attached activity, refresh does nothing.
 */
package faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fentalin.app.ui.utils.FentaLinToolBar
import com.fentalin.roku.R
import evvivia.ui.toolbar.ToolBarCallback

/** "Where is my TV?": the help page the TV picker opens, with the steps to find a TV. */
class FaqFragment : Fragment(), ToolBarCallback {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.faq_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<FentaLinToolBar>(R.id.top_toolbar).setToolBarListener(this)
    }

    override fun onBack() {}

    override fun onSelectionChanged(selected: Boolean) {}

    override fun onRefresh() {
        activity?.onBackPressed()
    }

    companion object {
        const val TAG = "FAQFragment"
    }
}
