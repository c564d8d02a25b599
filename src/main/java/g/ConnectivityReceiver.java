/*
 * Reacts to each connectivity broadcast by asking the activity whether a connection is still
 * there. When checkNetworkConnection reports none, it has the activity show its Wi-Fi dialog. The
 * receiver keeps no state of its own beyond the activity it reports to.
 */
package g;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fentalin.app.ui.home.HomeActivity;

/**
 * HomeActivity's connectivity receiver (registered for CONNECTIVITY_ACTION): when the network
 * changes and Wi-Fi is gone, the activity shows its Wi-Fi-not-connected dialog.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final HomeActivity activity;

    public ConnectivityReceiver(int kind, HomeActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.checkNetworkConnection()) {
            activity.showWifiNotConnectedDialog();
        }
    }
}
