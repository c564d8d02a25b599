/*
 * Closes the dialog on any button press. Only mode 6 adds anything: it also stores AUDIO_ENABLED
 * as false. Modes 0 to 5, and any value other than 6, do nothing beyond dismiss().
 */
package app.home;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import prefs.AppPreferences;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

            switch (this.mode) {
                case 0:
                    dialogInterface.dismiss();
                    return;
                case 1:
                    dialogInterface.dismiss();
                    return;
                case 2:
                    dialogInterface.dismiss();
                    return;
                case 3:
                    dialogInterface.dismiss();
                    return;
                case 4:
                    dialogInterface.dismiss();
                    return;
                case 5:
                    dialogInterface.dismiss();
                    return;
                case 6: {
                    // Dismissal comes first, so the dialog closes even when preferences are
                    // unavailable and the write is skipped.
                    dialogInterface.dismiss();
                    SharedPreferences preferences = AppPreferences.preferences;
                    SharedPreferences.Editor edit;
                    SharedPreferences.Editor editor;
                    // edit() is called only when preferences is non-null. If either value is null,
                    // editor stays null and nothing is committed.
                    if (preferences != null && (edit = preferences.edit()) != null) {
                        editor = edit.putBoolean("AUDIO_ENABLED", false);
                    } else {
                        editor = null;
                    }
                    if (editor != null) {
                        editor.commit();
                    }
                    return;
                }
                default:
                    dialogInterface.dismiss();
                    return;
            }

    }

    /**
     * mode is not validated; any int is accepted, and unlisted values fall to the plain dismiss.
     */
    public DismissClickListener(int mode) {
        this.mode = mode;
    }
}
