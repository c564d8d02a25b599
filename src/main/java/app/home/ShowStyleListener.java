/*
 * Restyles the buttons of activity.alertDialog once a dialog appears, because AlertDialog buttons
 * exist only after the dialog is shown. It reads the dialog from the activity, not from the onShow
 * argument, and applies the roboto_regular font resource in bold.
 */
package app.home;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.fentalin.app.ui.home.HomeActivity;
import com.fentalin.roku.R;

/**
 * Styles the home screen's "connected to" dialog (activity.alertDialog) once shown: both buttons
 * in the app's font, bold, the negative one de-emphasised.
 */
public final class ShowStyleListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final HomeActivity activity;

    public ShowStyleListener(int kind, HomeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = activity.alertDialog;
        // With no dialog stored on the activity there is nothing to style.
        if (dialog == null) {
            return;
        }
        Typeface font = ResourcesCompat.getFont(activity, R.font.roboto_regular);
        // getButton returns null for a button the dialog was built without, and that button is
        // then skipped.
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setTypeface(font, Typeface.BOLD);
            // Only the negative button gets the font_deempahsised color; the positive one keeps
            // its theme color.
            negative.setTextColor(activity.getColor(R.color.font_deempahsised));
        }
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setTypeface(font, Typeface.BOLD);
        }
    }
}
