/*
 * Restyles an AlertDialog's buttons and message text when it appears on screen. actionId 0 styles
 * the fragment's audioDialog, and any other value styles its pendingDialog; both branches apply
 * the same steps. The dialog is read from the fragment when onShow runs, not passed in, so the
 * fragment field must already hold the dialog by then, as MirrorClickListener does by assigning
 * pendingDialog before calling show. Each step checks for null, so a missing dialog or view only
 * skips that step.
 */
package app.mirroring;

import android.content.DialogInterface;
import android.widget.TextView;

import com.fentalin.roku.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import checks.Checks;

public final class DialogStyleListener implements DialogInterface.OnShowListener {
    public final int actionId;
    public final ScreenMirroringFragment fragment;

    public DialogStyleListener(ScreenMirroringFragment screenMirroringFragment, int i) {
        this.actionId = i;
        this.fragment = screenMirroringFragment;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        TextView textView = null;
        switch (this.actionId) {
            case 0:
                ScreenMirroringFragment screenMirroringFragment = this.fragment;
                boolean starting = ScreenMirroringFragment.isStarting;
                Checks.checkParameter(screenMirroringFragment, "this$0");
                AlertDialog confirmDialog = screenMirroringFragment.audioDialog;
                // getButton(-2) is the negative button (DialogInterface.BUTTON_NEGATIVE) and
                // getButton(-1) below is the positive one; both are null if the dialog has none.
                TextView negativeButton = confirmDialog != null ? confirmDialog.getButton(-2) : null;
                if (negativeButton != null) {
                    // Style 1 is Typeface.BOLD, so the regular Roboto face is drawn bold.
                    negativeButton.setTypeface(ResourcesCompat.getFont(screenMirroringFragment.requireContext(), R.font.roboto_regular), 1);
                }
                if (negativeButton != null) {
                    // Only the negative button gets the de-emphasised colour; the positive button
                    // keeps its theme colour.
                    negativeButton.setTextColor(screenMirroringFragment.getResources().getColor(R.color.font_deempahsised));
                }
                AlertDialog confirmDialog2 = screenMirroringFragment.audioDialog;
                TextView positiveButton = confirmDialog2 != null ? confirmDialog2.getButton(-1) : null;
                if (positiveButton != null) {
                    positiveButton.setTypeface(ResourcesCompat.getFont(screenMirroringFragment.requireContext(), R.font.roboto_regular), 1);
                }
                AlertDialog alertDialogCompat = screenMirroringFragment.audioDialog;
                if (alertDialogCompat != null) {
                    // android.R.id.message is the platform AlertDialog's message TextView; it is
                    // null when the dialog has no message.
                    textView = (TextView) alertDialogCompat.findViewById(android.R.id.message);
                }
                if (textView != null) {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, giving 14sp text.
                    textView.setTextSize(2, 14.0f);
                }
                if (textView != null) {
                    // The float dimension is truncated by the int cast, so 24.7 becomes 24 px.
                    // Left and right use it, top uses toggleMargin, and bottom is 0.
                    int sidePadding = (int) screenMirroringFragment.dialogPaddingSide;
                    textView.setPadding(sidePadding, (int) screenMirroringFragment.toggleMargin, sidePadding, 0);
                    return;
                }
                return;
            // Mirrors case 0 step for step, but reads pendingDialog, the audio warning dialog
            // built in MirrorClickListener.
            default:
                ScreenMirroringFragment screenMirroringFragment2 = this.fragment;
                boolean starting2 = ScreenMirroringFragment.isStarting;
                Checks.checkParameter(screenMirroringFragment2, "this$0");
                AlertDialog confirmDialog3 = screenMirroringFragment2.pendingDialog;
                TextView negativeButton2 = confirmDialog3 != null ? confirmDialog3.getButton(-2) : null;
                if (negativeButton2 != null) {
                    negativeButton2.setTypeface(ResourcesCompat.getFont(screenMirroringFragment2.requireContext(), R.font.roboto_regular), 1);
                }
                if (negativeButton2 != null) {
                    negativeButton2.setTextColor(screenMirroringFragment2.getResources().getColor(R.color.font_deempahsised));
                }
                AlertDialog confirmDialog4 = screenMirroringFragment2.pendingDialog;
                TextView positiveButton2 = confirmDialog4 != null ? confirmDialog4.getButton(-1) : null;
                if (positiveButton2 != null) {
                    positiveButton2.setTypeface(ResourcesCompat.getFont(screenMirroringFragment2.requireContext(), R.font.roboto_regular), 1);
                }
                AlertDialog alertDialogCompat2 = screenMirroringFragment2.pendingDialog;
                if (alertDialogCompat2 != null) {
                    textView = (TextView) alertDialogCompat2.findViewById(android.R.id.message);
                }
                if (textView != null) {
                    textView.setTextSize(2, 14.0f);
                }
                if (textView != null) {
                    int sidePadding2 = (int) screenMirroringFragment2.dialogPaddingSide;
                    textView.setPadding(sidePadding2, (int) screenMirroringFragment2.toggleMargin, sidePadding2, 0);
                    return;
                }
                return;
        }
    }
}
