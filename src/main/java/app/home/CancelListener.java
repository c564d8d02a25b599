/*
 * Implements the dialog cancel callback with a variant number; onCancel only switches on it and
 * returns without touching the dialog.
 */
package app.home;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int type;

    public CancelListener(int type) {
        this.type = type;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling needs no extra handling for either variant.
        switch (type) {
            case 0: {
            }
            default:
                break;
        }
    }
}
