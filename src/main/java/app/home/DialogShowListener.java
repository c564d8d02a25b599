/*
 * When the dialog appears, onShow looks up Material's design_bottom_sheet container inside it and
 * switches that container's BottomSheetBehavior to STATE_EXPANDED, so the sheet does not stop at
 * its collapsed peek height.
 */
package app.home;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Show listener of the offers sheet (kind 2): once shown, the sheet opens at its full height so
 * that all the offers and the button are visible.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final BottomSheetDialogFragment sheet;

    public DialogShowListener(int kind, BottomSheetDialogFragment sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast throws ClassCastException for a dialog that is not a BottomSheetDialog. If the
        // container is not found, the sheet keeps its current state.
        View bottomSheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
