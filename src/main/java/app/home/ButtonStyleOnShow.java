/*
 * Styles the activity's not-connected dialog at the moment it is shown. Both buttons get the
 * roboto_regular font with style 1, and the -2 button also gets the deemphasised color. The
 * message view gets a text size of 14 and padding taken from the constructor values. Every lookup
 * goes through activity.wifiNotConnectedDialog at show time, not the DialogInterface passed in, so
 * a null field turns each step into a no-op.
 */
package app.home;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.TextView;

import com.fentalin.app.ui.home.HomeActivity;
import com.fentalin.roku.R;

import androidx.appcompat.app.AlertDialog;

public final class ButtonStyleOnShow implements DialogInterface.OnShowListener {
    public final HomeActivity activity;
    public final float paddingX;
    public final float paddingY;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        HomeActivity activity = this.activity;
        float paddingX = this.paddingX;
        float paddingY = this.paddingY;
        AlertDialog alertDialogCompat = activity.wifiNotConnectedDialog;
        // getButton is called with -2 here and with -1 below; only the -2 button gets the color
        // change.
        TextView button = alertDialogCompat != null ? alertDialogCompat.getButton(-2) : null;
        if (button != null) {
            Resources resources = activity.getResources();
            // If getResources() returned null, a null typeface would be passed with style 1, so
            // the style would still apply.
            button.setTypeface(resources != null ? resources.getFont(R.font.roboto_regular) : null, 1);
        }
        if (button != null) {
            button.setTextColor(activity.getResources().getColor(R.color.font_deempahsised));
        }
        AlertDialog alertDialogCompat2 = activity.wifiNotConnectedDialog;
        TextView button2 = alertDialogCompat2 != null ? alertDialogCompat2.getButton(-1) : null;
        if (button2 != null) {
            Resources resources2 = activity.getResources();
            button2.setTypeface(resources2 != null ? resources2.getFont(R.font.roboto_regular) : null, 1);
        }


        AlertDialog alertDialogCompat3 = activity.wifiNotConnectedDialog;
        // The view is looked up by the numeric id 16908299 and cast to TextView, so the dialog
        // must have a TextView with that id or this cast fails.
        TextView textView = alertDialogCompat3 != null ? (TextView) alertDialogCompat3.findViewById(16908299) : null;
        if (textView != null) {
            textView.setTextSize(2, 14.0f);
        }
        if (textView != null) {
            // The int casts truncate the stored floats, so a paddingX of 23.7f becomes 23. The
            // bottom padding is fixed at 0.
            textView.setPadding((int) paddingX, (int) paddingY, (int) paddingX, 0);
        }

    }

    /**
     * Padding is kept as float pixel values and is only cast to int when onShow applies it.
     */
    public ButtonStyleOnShow(HomeActivity activity, float paddingX, float paddingY) {
        this.activity = activity;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
    }
}
