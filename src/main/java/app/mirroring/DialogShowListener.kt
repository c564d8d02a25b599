/*
 * When the AlertDialog appears, sets the roboto_regular font in bold on its positive and negative
 * buttons. This is done in onShow because an AlertDialog creates its buttons only when shown.
 */
package app.mirroring

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.fentalin.roku.R

/** Styles the stop-mirroring confirmation once shown: both buttons in the app's font, bold. */
class DialogShowListener(private val context: Context, private val fragment: ScreenMirroringFragment, private val activity: Activity) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val font = ResourcesCompat.getFont(context, R.font.roboto_regular)
        // The cast throws ClassCastException for a dialog that is not an androidx AlertDialog; ?.
        // skips a button the dialog lacks.
        val alert = dialog as AlertDialog
        alert.getButton(DialogInterface.BUTTON_POSITIVE)?.setTypeface(font, Typeface.BOLD)
        alert.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTypeface(font, Typeface.BOLD)
    }
}
