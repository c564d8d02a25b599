/*
 * Closes a dialog on a button click, then runs the cancel handling for its kind and target.
 */
package feedback;

import android.content.DialogInterface;

import app.home.DialogCancelListener;

/**
 * The receiver dialog's negative button: closes the dialog and does what cancelling it does
 * (DialogCancelListener of the same kind and target).
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // dismiss does not call a dialog's OnCancelListener, which is why onClick builds and
        // invokes the DialogCancelListener itself.
        dialog.dismiss();
        new DialogCancelListener(kind, target).onCancel(dialog);
    }
}
