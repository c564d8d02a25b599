/*
 * Positive-button handler for the receiver dialog that decides whether a tap only marks the TV as
 * allowed or goes on to check the receiver app. It may first make the tapped renderer current,
 * then hides the allow-connection banner and inspects the current renderer held in MirrorSdk. A
 * non-Amazon current renderer stores ALLOWED_ON_TV true and stops there. Otherwise the renderer's
 * receiver status is checked, and the result goes to a ConnectionResultListener that carries the
 * same six values.
 */
package app.home;

import home.HomeFragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;

import app.evvivia.MirrorSdk;
import app.cast.DlnaRenderer;

import com.fentalin.roku.R;

import java.util.Objects;

import prefs.AppPreferences;

public final class AllowConnectionClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final HomeFragment homeFragment;
    public final DlnaRenderer renderer;
    public final String installTitleText;
    public final String message;
    /**
     * Passed through unchanged to ConnectionResultListener, and from there back into
     * showReceiverDialog.
     */
    public final boolean allowConnection;

    public AllowConnectionClickListener(Activity activity, DlnaRenderer renderer, HomeFragment homeFragment,
                                        String installTitleText, String message, boolean allowConnection) {
        this.renderer = renderer;
        this.activity = activity;
        this.homeFragment = homeFragment;
        this.installTitleText = installTitleText;
        this.message = message;
        this.allowConnection = allowConnection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DlnaRenderer renderer = this.renderer;
        Activity activity = this.activity;
        HomeFragment fragment = this.homeFragment;
        String installTitleText = this.installTitleText;
        String message = this.message;
        boolean allowConnection = this.allowConnection;

        // This is an exact, case-sensitive match, so only a manufacturer of exactly "roku" becomes
        // the current renderer here; the Amazon check further down lowercases first.
        if (Objects.equals(renderer.manufacturer, "roku")) {
            app.evvivia.MirrorSdk.setCurrentRenderer(renderer);
        }

        dialog.dismiss();
        // The banner is looked up on the activity. A missing view is ignored.
        LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.allow_connection);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }

        String lowerManufacturer = null;
        LiveData currentRendererLive = MirrorSdk.currentRendererLive;
        // With no current renderer this block is skipped, and control falls through to the
        // receiver status check below.
        if (currentRendererLive.getValue() != null) {
            DlnaRenderer it = (DlnaRenderer) currentRendererLive.getValue();

            if (it != null) {
                String manufacturer = it.manufacturer;
                if (manufacturer != null) {
                    lowerManufacturer = manufacturer.toLowerCase();
                } else {
                    lowerManufacturer = null;
                }
            }

            // A null manufacturer gives lowerManufacturer null, which also counts as non-Amazon.
            if (!Objects.equals(lowerManufacturer, "amazon")) {
                SharedPreferences preferences = AppPreferences.preferences;
                SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
                if (editor != null) {
                    // Once this is stored, RendererStateObserver no longer shows the
                    // allow-connection banner for Samsung renderers.
                    editor.putBoolean("ALLOWED_ON_TV", true);
                }

                if (editor != null) {
                    editor.commit();
                }
                // Returning here skips checkReceiverAppStatus, so a non-Amazon current renderer
                // never reaches ConnectionResultListener from this click.
                return;
            }
        }

        ConnectionResultListener listener =
                new ConnectionResultListener(activity, renderer, fragment, installTitleText, message, allowConnection);
        renderer.checkReceiverAppStatus(listener);
    }
}
