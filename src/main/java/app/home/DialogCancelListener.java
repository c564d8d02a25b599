/*
 * Handles a dialog cancel in one of two ways, chosen by mode. Mode 0 treats target as a
 * HomeActivity and sends it back to the home page. Any other mode treats target as a DlnaRenderer
 * and may store ALLOWED_ON_TV as true. The runtime type of target must match the mode, or the cast
 * throws ClassCastException.
 */
package app.home;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.cast.DlnaRenderer;

import com.fentalin.app.ui.home.HomeActivity;

import java.util.Objects;

import prefs.AppPreferences;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {


            switch (this.mode) {
                case 0: {
                    HomeActivity homeActivity = (HomeActivity) this.target;
                    homeActivity.goBackToHomePage();
                    return;
                }
                default: {
                    DlnaRenderer renderer = (DlnaRenderer) this.target;
                    // Only TVs other than Roku and Amazon remember the allowed connection
                    if (!Objects.equals(renderer.manufacturer, "roku")) {
                        // The first check compares the raw manufacturer string, while this path
                        // lowercases it before the second check. A null manufacturer passes both
                        // checks, because null equals neither literal.
                        String manufacturer = renderer.manufacturer;
                        SharedPreferences.Editor editor = null;
                        String lowerCase;
                        if (manufacturer != null) {
                            lowerCase = manufacturer.toLowerCase();
                        } else {
                            lowerCase = null;
                        }
                        if (!Objects.equals(lowerCase, "amazon")) {
                            // Nothing is written if AppPreferences.preferences has not been set.
                            // commit() writes synchronously on the calling thread.
                            SharedPreferences preferences = AppPreferences.preferences;
                            if (preferences != null) {
                                SharedPreferences.Editor edit = preferences.edit();
                                if (edit != null) {
                                    editor = edit.putBoolean("ALLOWED_ON_TV", true);
                                }
                            }
                            if (editor != null) {
                                editor.commit();
                            }
                        }
                    }
                    return;
                }
            }

    }

    /**
     * Typed as Object because the class it must have depends on mode.
     */
    public final Object target;

    public DialogCancelListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
