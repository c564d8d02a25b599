/*
 * Styles an alert dialog once it is on screen. Action buttons get the bold Roboto regular font, a
 * negative button may get the de-emphasised color, and the message text is set to 14sp with left,
 * top and right padding. Three variants share the class, and the two Object fields change meaning
 * with type, so each variant casts them differently. Variant 0 styles HomeFragment.dialog, variant
 * 1 styles HomeFragment.dialogHolder, and any other value styles the AlertDialog passed in as
 * owner, with a SubmittedFragment as context. Styling runs in onShow because getButton and
 * findViewById return the views only once the dialog has been built, which showing guarantees.
 */
package app.home;

import home.HomeFragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import app.ui.submitted.SubmittedFragment;

public final class DialogStyleListener implements DialogInterface.OnShowListener {

    /**
     * HomeFragment's activity for variants 0 and 1, and the SubmittedFragment for any other
     * variant.
     */
    public final Object context;
    /**
     * Horizontal padding for the message view, truncated to whole pixels by the int cast; for
     * example, 22.5 becomes 22.
     */
    public final float horizontalDp;
    /**
     * Top padding of the message view, also truncated; ReceiverDialogTask passes 15dp already
     * converted to pixels.
     */
    public final float verticalDp;
    /**
     * HomeFragment for variants 0 and 1, and the AlertDialog itself for any other variant.
     */
    public final Object owner;
    public final int type;

    public DialogStyleListener(Object owner, Object context, float paddingHorizontal, float paddingVertical, int type) {
        this.type = type;
        this.owner = owner;
        this.context = context;
        this.horizontalDp = paddingHorizontal;
        this.verticalDp = paddingVertical;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        switch (type) {
            case 0: {
                HomeFragment fragment = (HomeFragment) owner;
                Activity activity = (Activity) context;
                float horizontalDp = (float) (this.horizontalDp);
                float verticalDp = (float) (this.verticalDp);

                // The dialog is read from the fragment at show time, not captured, so it must
                // still be stored in fragment.dialog when onShow runs.
                AlertDialog dialogFn = fragment.dialog;
                // -1 is DialogInterface.BUTTON_POSITIVE, and only that button is styled in this
                // variant.
                View button = dialogFn != null ? dialogFn.getButton(-1) : null;
                Button button2 = (Button) button;
                if (button2 != null) {
                    Resources resources = activity.getResources();
                    Typeface font = resources != null
                            ? resources.getFont(com.fentalin.roku.R.font.roboto_regular)
                            : null;
                    button2.setTypeface(font, Typeface.BOLD);
                }


                AlertDialog dialogFn_2 = fragment.dialog;
                Object findViewById_2 = dialogFn_2 != null
                        ? dialogFn_2.findViewById(android.R.id.message)
                        : null;
                TextView textView_2 = (TextView) findViewById_2;
                if (textView_2 != null) {
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size scales with the user's
                    // font setting.
                    textView_2.setTextSize(2, 14.0f);
                }
                if (textView_2 != null) {
                    int i_3 = (int) horizontalDp;
                    // Bottom padding is 0, and left and right use the same horizontal value.
                    textView_2.setPadding(i_3, (int) verticalDp, i_3, 0);
                }
            }
                break;
            case 1: {
                HomeFragment fragment = (HomeFragment) owner;
                Activity activity = (Activity) context;
                float horizontalDp = (float) (this.horizontalDp);
                float verticalDp = (float) (this.verticalDp);

                AlertDialog dialogFn = fragment.dialogHolder;
                // -2 is DialogInterface.BUTTON_NEGATIVE; this button also gets the de-emphasised
                // color below, while the positive button only gets the font.
                View button = dialogFn != null ? dialogFn.getButton(-2) : null;
                Button button2 = (Button) button;
                if (button2 != null) {
                    Resources resources = activity.getResources();
                    Typeface font = resources != null
                            ? resources.getFont(com.fentalin.roku.R.font.roboto_regular)
                            : null;
                    button2.setTypeface(font, Typeface.BOLD);
                }

                if (button2 != null) {
                    // resolveColor is HomeFragment's helper; the default variant reads the same
                    // color resource through getResources instead.
                    int color = fragment.resolveColor(com.fentalin.roku.R.color.font_deempahsised);
                    button2.setTextColor(color);
                }

                AlertDialog dialogFn_2 = fragment.dialogHolder;
                View button_2 = dialogFn_2 != null ? dialogFn_2.getButton(-1) : null;
                Button button2_2 = (Button) button_2;
                if (button2_2 != null) {
                    Resources resources = activity.getResources();
                    Typeface font = resources != null
                            ? resources.getFont(com.fentalin.roku.R.font.roboto_regular)
                            : null;
                    button2_2.setTypeface(font, Typeface.BOLD);
                }

                AlertDialog dialogFn_3 = fragment.dialogHolder;
                Object findViewById_2 = dialogFn_3 != null
                        ? dialogFn_3.findViewById(android.R.id.message)
                        : null;
                TextView textView_2 = (TextView) findViewById_2;
                if (textView_2 != null) {
                    textView_2.setTextSize(2, 14.0f);
                }
                if (textView_2 != null) {
                    int i_3 = (int) horizontalDp;
                    textView_2.setPadding(i_3, (int) verticalDp, i_3, 0);
                }
            }
                break;
            default: {
                // Here owner must be an AlertDialog and context a SubmittedFragment, or the casts
                // throw ClassCastException.
                AlertDialog dialog2 = (AlertDialog) owner;
                SubmittedFragment fragment = (SubmittedFragment) context;
                float horizontalDp = (float) (this.horizontalDp);
                float verticalDp = (float) (this.verticalDp);

                // logSubmittedDialog
                View button = dialog2.getButton(-2);
                Button button2 = (Button) button;
                // requireContext throws if the fragment is detached when the dialog shows.
                Context context2 = fragment.requireContext();

                button2.setTypeface(ResourcesCompat.getFont(context2, com.fentalin.roku.R.font.roboto_regular), Typeface.BOLD);
                int color = fragment.getResources().getColor(com.fentalin.roku.R.color.font_deempahsised);
                button2.setTextColor(color);


                AlertDialog dialog_3 = dialog2;
                View button_2 = dialog_3.getButton(-1);
                Button button2_2 = (Button) button_2;
                Context context2_2 = fragment.requireContext();

                button2_2.setTypeface(ResourcesCompat.getFont(context2_2, com.fentalin.roku.R.font.roboto_regular), Typeface.BOLD);


                AlertDialog dialog_4 = dialog2;
                Object findViewById_2 = dialog_4.findViewById(android.R.id.message);
                TextView textView_2 = (TextView) findViewById_2;
                if (textView_2 != null) {
                    textView_2.setTextSize(2, 14.0f);
                }
                if (textView_2 != null) {
                    int i_3 = (int) horizontalDp;
                    textView_2.setPadding(i_3, (int) verticalDp, i_3, 0);
                }
            }
                break;
        }
    }
}
