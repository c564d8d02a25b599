/*
 * Builds and shows the receiver dialog for a renderer. It first dismisses any dialog still showing
 * in HomeFragment.dialogHolder. It then builds a Material dialog whose OK button goes to
 * AllowConnectionClickListener and whose cancel paths go to renderer-bound listeners, and stores
 * it in dialogHolder. DialogStyleListener variant 1 then styles it on show, reading it back from
 * dialogHolder.
 */
package app.home;

import home.HomeFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;

import app.cast.DlnaRenderer;

import com.fentalin.app.ui.utils.FentaLinTextView;
import com.fentalin.roku.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import feedback.DialogButtonListener;

public final class ReceiverDialogTask implements Runnable {
    public final HomeFragment homeFragment;  // Reference to the outer HomeFragment instance
    public final Activity activity;
    public final FentaLinTextView receiverTitleText;
    public final String message;
    public final DlnaRenderer renderer;
    public final String installTitleText;
    public final boolean allowConnection;
    /**
     * Horizontal padding for the message view, passed to DialogStyleListener as is.
     */
    public final float padding;

    public ReceiverDialogTask(HomeFragment homeFragment, Activity activity, FentaLinTextView receiverTitleText,
                              String message, DlnaRenderer renderer, String installTitleText,
                              boolean allowConnection, float padding) {
        this.homeFragment = homeFragment;
        this.activity = activity;
        this.receiverTitleText = receiverTitleText;
        this.message = message;
        this.renderer = renderer;
        this.installTitleText = installTitleText;
        this.allowConnection = allowConnection;
        this.padding = padding;
    }

    @Override
    public void run() {
        HomeFragment homeFragment = this.homeFragment;

        Dialog dialog = homeFragment.dialogHolder;
        // Dismissing first keeps at most one dialog from dialogHolder on screen, since the field
        // is overwritten below.
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = homeFragment.dialogHolder;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setCustomTitle(receiverTitleText);
        builder.setMessage(message);

        DialogInterface.OnClickListener positiveClick = new AllowConnectionClickListener(activity, renderer, homeFragment, installTitleText, message, allowConnection);
        builder.setPositiveButton(R.string.okay, positiveClick);

        DialogInterface.OnClickListener negativeClick = new DialogButtonListener(1, renderer);
        builder.setNegativeButton(R.string.cancel_bold, negativeClick);

        DialogInterface.OnCancelListener cancelClick = new DialogCancelListener(1, renderer);
        builder.setOnCancelListener(cancelClick);

        // Stored before the show listener is attached because DialogStyleListener variant 1 reads
        // the dialog from dialogHolder, not from its argument.
        homeFragment.dialogHolder = builder.create();

        Resources resources2 = activity.getResources();
        // 15dp converted to pixels for the message's top padding; at density 2.75 that is 41.25,
        // cut to 41 when applied.
        float max = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15.0f,
                resources2 != null ? resources2.getDisplayMetrics() : null
        );

        Dialog dialog3 = homeFragment.dialogHolder;
        if (dialog3 != null) {
            dialog3.setOnShowListener(new DialogStyleListener(homeFragment, activity, padding, max, 1));
        }

        // Showing a dialog for a finishing or destroyed activity fails, so in that case the dialog
        // is only built and kept in dialogHolder.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Dialog dialog4 = homeFragment.dialogHolder;
            if (dialog4 != null) {
                dialog4.show();
            }
        }
    }
}
