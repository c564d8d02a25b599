/*
 * On click, opens the store's subscription page with this app's package name as a query parameter,
 * through a view intent started from the fragment.
 */
package app.purchase

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment

/** The About screen's cancel-subscription button: opens Play's subscription page for this app. */
class CancelSubscriptionListener(private val kind: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A detached fragment has no context, so the click then does nothing.
        val context = fragment.context ?: return
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=" + context.packageName)
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
