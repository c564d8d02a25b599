/*
 * Receives the receiver-app status for a renderer and acts on two values. Status 3 shows the
 * starting-mirroring dialog and launches the receiver app, while status 2 opens the install page
 * and shows the receiver dialog again. Any other status is ignored. The listener holds the same
 * values AllowConnectionClickListener had, so the repeated dialog gets the same title, message and
 * flag.
 */
package app.home;

import home.HomeFragment;

import android.app.Activity;

import app.cast.DlnaRenderer;
import app.cast.StatusListener;



public final class ConnectionResultListener implements StatusListener {

    public final Activity activity;
    public final DlnaRenderer renderer;
    public final HomeFragment homeFragment;
    public final String installTitleText;
    public final String message;
    public final boolean allowConnection;

    public ConnectionResultListener(
            Activity activity, DlnaRenderer renderer, HomeFragment homeFragment,
            String installTitleText, String message, boolean allowConnection) {
        this.activity = activity;
        this.renderer = renderer;
        this.homeFragment = homeFragment;
        this.installTitleText = installTitleText;
        this.message = message;
        this.allowConnection = allowConnection;

    }

    @Override
    public void onStatus(int status) {
        Activity activity = this.activity;
        DlnaRenderer renderer = this.renderer;
        HomeFragment fragment = this.homeFragment;
        String installTitleText = this.installTitleText;
        String message = this.message;
        boolean allowConnection = this.allowConnection;

        if (status == 3) {
            // Only the dialog goes through runOnUiThread; launchReceiverApp is called on the
            // thread that delivered the status, and its result is only logged.
            activity.runOnUiThread(() -> fragment.showStartingMirroringDialog(activity));
            renderer.launchReceiverApp(success -> android.util.Log.d("HomeFragment", "launchReceiverApp " + success));
        }

        if (status == 2) {
            renderer.launchInstallationPage();
            android.util.Log.d("HomeFragment", "recursive show receiver");
            fragment.showReceiverDialog(activity, installTitleText, message, allowConnection, renderer);
        }
    }
}
