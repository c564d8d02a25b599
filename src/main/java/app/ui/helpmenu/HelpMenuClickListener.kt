/*
 * Performs the action for one help menu row, chosen by the position fixed when the listener is
 * built. Positions 0, 1, 4 and 5, and any value outside 0 to 5, swap the content of
 * help_menu_sub_container for a new fragment. Each such swap is pushed onto the back stack under a
 * name, so Back restores the previous content. Position 2 opens a Messenger link in a handling
 * app, and 3 opens a share chooser with a store link.
 */
package app.ui.helpmenu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.ui.about.AboutFragment
import app.ui.feedback.FeedbackFragment
import app.ui.purchase.PurchaseFragment
import app.ui.submitted.SubmittedFragment
import app.ui.support.SupportFragment
import com.fentalin.app.ui.home.HomeActivity
import com.fentalin.roku.R

class HelpMenuClickListener(
    private val helpMenuFragment: HelpMenuFragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                // The cast assumes the fragment is hosted by HomeActivity; any other host, or a
                // null context after detach, throws here.
                val supportFragment = SupportFragment()
                (helpMenuFragment.context as HomeActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.help_menu_sub_container, supportFragment, SupportFragment.TAG)
                    .addToBackStack(SupportFragment.TAG)
                    .commit()
            }
            1 -> {
                val submittedFragment = SubmittedFragment()
                // requireActivity throws IllegalStateException if the fragment is not attached.
                helpMenuFragment.requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.help_menu_sub_container, submittedFragment, SubmittedFragment.analytics)
                    .addToBackStack(SubmittedFragment.analytics)
                    .commit()
            }
            2 -> {
                // Both failures are caught and only logged, so a missing handler or a wrong host
                // leaves the screen unchanged.
                try {
                    val facebookIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "https://www.messenger.com/t/000000000000000/"
                        )
                    )
                    (helpMenuFragment.context as HomeActivity).startActivity(facebookIntent)
                } catch (notFound: ActivityNotFoundException) {
                    Log.d(helpMenuFragment.tag, "activitynot found for fb messenger")
                } catch (castException: ClassCastException) {
                    Log.e(helpMenuFragment.tag, "cast exception" + castException.message)
                }
            }

            3 -> {
                // Appends the package name to the store URL resource; a resource ending in "?id="
                // would give "…?id=com.example.roku".
                val shareMessage =
                    helpMenuFragment.resources.getString(R.string.play_store_url) + "com.example.roku"

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                shareIntent.type = "text/plain"
                // createChooser shows the app picker on every share rather than reusing a default
                // target.
                helpMenuFragment.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        helpMenuFragment.getString(R.string.share)
                    )
                )
            }

            4 -> {
                // If the fragment is detached, activity is null and the click does nothing; inside
                // apply, supportFragmentManager is the activity's.
                helpMenuFragment.activity?.apply {
                    val aboutFragment = AboutFragment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.help_menu_sub_container, aboutFragment, AboutFragment.TAG)
                        .addToBackStack(AboutFragment.TAG)
                        .commit()
                }
            }

            5 -> {
                helpMenuFragment.activity?.apply {
                    val feedbackFragment = FeedbackFragment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.help_menu_sub_container, feedbackFragment, FeedbackFragment.analytics)
                        .addToBackStack(FeedbackFragment.analytics)
                        .commit()
                }
            }

            else -> {
                // Reached for every position other than 0 to 5, including negative values; the
                // fragment comes from the factory method, and a literal string serves as both tag
                // and back-stack name.
                helpMenuFragment.activity?.apply {
                    val purchaseFragment = PurchaseFragment.createPurchaseFragment()
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.help_menu_sub_container, purchaseFragment, "PurchaseFragment")
                        .addToBackStack("PurchaseFragment")
                        .commit()
                }
            }
        }
    }

}
