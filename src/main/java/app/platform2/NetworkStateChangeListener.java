/*
 * Tracks which network the device uses and turns connectivity, mobile-preference and Bluetooth
 * broadcasts into a TransportPreferences state. The constructor reads the active network, sets the
 * flags, turns Bluetooth off and mobile off, and posts a state built from them to the handler. A
 * lost network cancels any pending announcement and posts a cleared state, while a newly connected
 * Wi-Fi or Ethernet network submits a worker task instead of posting directly. lastActiveNetwork
 * and pendingTask carry state from one broadcast to the next.
 */
package app.platform2;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.callback.CallbackRunnable;
import logging.Logger2;
import app.util.ThreadUtils;
import app.util.TimedCallable;
import app.util.TransportPreferences;

import java.util.concurrent.Future;

/**
 * Network state change listener
 *
 */
public final class NetworkStateChangeListener extends BroadcastReceiver {
    private static final String TAG = "NetworkStateChangeListener";

    /**
     * Network type used while no usable network is known.
     */
    private static final int NETWORK_INVALID = 8;

    /**
     * Every state is posted through this handler, so its processing runs on the handler's thread.
     */
    public Handler handler;

    /**
     * Transport state.
     */
    public TransportPreferences state;

    /**
     * Represents the WI-FI/Ethernet or Mobile (3G/4G) network as applicable.
     * Defaults to INVALID, until we get information about the current state of
     * the connectivity.
     */
    public int lastActiveNetwork = NETWORK_INVALID;

    /**
     * Whether the last connectivity change reported any connectivity.
     */
    public boolean connectivityAvailable = false;

    /**
     * Future of the task submitted when Wi-Fi or Ethernet becomes connected; it is cancelled with
     * interruption when that network is lost.
     */
    public Future pendingTask = null;

    /**
     * Creates a network state change listener that looks for changes in the
     * types of network connections.
     *
     * @param context The context on which the receiver was registered.
     */
    public NetworkStateChangeListener(Context context, Handler handler) {
        this.handler = handler;
        this.state = new TransportPreferences();

        // aggregate the status of network connections
        int activeNetwork = NETWORK_INVALID;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                Logger2.error(TAG, "isWifiOrEthernetConnected: returning false: No connectivity manager found", null);
            } else {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info == null) {
                    Logger2.debug(TAG, "isWifiOrEthernetConnected: returning false: No active network", null);
                } else {
                    activeNetwork = info.getType();
                    Logger2.debug(TAG, "isWifiOrEthernetConnected: current active network: " + activeNetwork, null);
                }
            }
        }
        // Example: with Wi-Fi active, activeNetwork is TYPE_WIFI and both wifiEth and
        // wifiEthMobile become true; with no manager or no active network it keeps the invalid
        // value and both become false.
        this.lastActiveNetwork = activeNetwork;
        updateNetworkFlags(activeNetwork);

        // for the initial state, disable bluetooth transport and disallow
        // mobile connections.
        this.state.bluetooth = false;
        this.setMobileConnectionAllowed(false);
        // A new TransportPreferences built from state is posted, not state itself, which this
        // listener goes on changing.
        postState(new TransportPreferences(this.state));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleIntent(context, intent);
    }

    public boolean isNetworkConnected(int network, ConnectivityManager cm) {
        // && binds tighter than ||, so the test reads Wi-Fi or Ethernet or (mobile and mobile
        // allowed); a mobile network while mobile is disallowed counts as not connected even when
        // it is up.
        if ((network == ConnectivityManager.TYPE_WIFI) ||
                (network == ConnectivityManager.TYPE_ETHERNET) || (network == ConnectivityManager.TYPE_MOBILE) && state.mobilePref) {
            NetworkInfo info = cm.getNetworkInfo(network);
            if (info != null && info.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public void updateNetworkFlags(int network) {
        // Example: TYPE_MOBILE with mobilePref true gives wifiEth false and wifiEthMobile true,
        // with mobilePref false both are false, and the invalid value 8 matches no type here and
        // clears both.
        if (network == ConnectivityManager.TYPE_WIFI || network == ConnectivityManager.TYPE_ETHERNET) {
            this.state.wifiEth = true;
        } else {
            this.state.wifiEth = false;
        }

        if (network == ConnectivityManager.TYPE_WIFI || network == ConnectivityManager.TYPE_ETHERNET || (network == ConnectivityManager.TYPE_MOBILE && state.mobilePref)) {
            this.state.wifiEthMobile = true;
        } else {
            this.state.wifiEthMobile = false;
        }
    }

    /**
     * Posts a runnable built from this listener and the given state, so it runs on the handler's
     * thread, not the caller's.
     */
    public void postState(final TransportPreferences state) {
        // update the state asynchronously
        handler.post(new androidx.appcompat.widget.j_2(this, state, 14));
    }

    public void handleIntent(Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.info(TAG, "onReceive intent : " + action, null);

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // A missing extra counts as connectivity, since the default false is negated to true.
            this.connectivityAvailable = !intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

        } else if ("com.amazon.whisperplay.intent.mobile".equals(action)) {
            final boolean val = intent.getBooleanExtra(
                    "com.amazon.whisperplay.intent.mobile.extra", false);
            // The extra defaults to false, so a mobile broadcast without it disallows mobile.
            setMobileConnectionAllowed(val);

        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                this.state.bluetooth = true;
            } else {
                this.state.bluetooth = false;
            }
        }

        // Connectivity and mobile-preference broadcasts share one reevaluation, because a change
        // of mobilePref can make a mobile network count or stop counting.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) ||
                "com.amazon.whisperplay.intent.mobile".equals(action)) {
            ConnectivityManager cm = null;
            if (connectivityAvailable) {
                cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    Logger2.error(TAG, "No connectivity manager found on platform", null);
                }
            }

            // Example: no connectivity while lastActiveNetwork is TYPE_WIFI clears both flags,
            // cancels the pending task and posts the new state; if the last network was already
            // invalid, nothing is posted and only lastActiveNetwork is reset.
            if (!connectivityAvailable || cm == null) {
                if (lastActiveNetwork == ConnectivityManager.TYPE_WIFI ||
                        lastActiveNetwork == ConnectivityManager.TYPE_ETHERNET ||
                        (state.mobilePref && lastActiveNetwork == ConnectivityManager.TYPE_MOBILE)) {
                    updateNetworkFlags(NETWORK_INVALID);
                    // cancel any existing announcement task
                    if (pendingTask != null) {
                        pendingTask.cancel(true);
                        pendingTask = null;
                    }
                    postState(new TransportPreferences(this.state));
                }
                lastActiveNetwork = NETWORK_INVALID;
                Logger2.debug(TAG, "No connectivity, returning", null);
                return;
            }

            boolean isLastNetworkConnected = isNetworkConnected(this.lastActiveNetwork, cm);
            Logger2.debug(TAG, "lastActiveNetwork, " + lastActiveNetwork + ", is connected? " + isLastNetworkConnected,
                    null);
            // The network in use is still connected under the current preference, so nothing
            // changed and nothing is posted.
            if (isLastNetworkConnected) {
                return;
            }

            // The last network is gone, so a cleared state is posted before the new network is
            // looked at; a switch from Wi-Fi to Ethernet posts the cleared state and then submits
            // a new task.
            if (lastActiveNetwork != NETWORK_INVALID) {
                lastActiveNetwork = NETWORK_INVALID;
                updateNetworkFlags(lastActiveNetwork);
                // cancel any existing announcement task
                if (pendingTask != null) {
                    pendingTask.cancel(true);
                    pendingTask = null;
                }
                postState(new TransportPreferences(this.state));

            }

            NetworkInfo currActiveNetworkInfo = cm.getActiveNetworkInfo();
            if (currActiveNetworkInfo == null) {
                return;
            }

            Logger2.debug(TAG, "currActiveNetwork: " + currActiveNetworkInfo.getType() + " " + currActiveNetworkInfo.getTypeName(),
                    null);
            // The new network is adopted only if it counts as connected; a mobile network while
            // mobile is disallowed leaves lastActiveNetwork invalid.
            if (isNetworkConnected(currActiveNetworkInfo.getType(), cm)) {
                Logger2.debug(TAG, "currActiveNetwork: " + currActiveNetworkInfo.getType() + " " + currActiveNetworkInfo.getTypeName() +
                        " is connected", null);
                lastActiveNetwork = currActiveNetworkInfo.getType();
                updateNetworkFlags(lastActiveNetwork);
                // For Wi-Fi or Ethernet, a task built from this listener goes to the worker pool
                // and its Future is kept so a later loss can cancel it; a mobile network's state
                // is posted directly.
                if(state.wifiEth){
                    // announce our services from a worker thread
                    CallbackRunnable announce = new CallbackRunnable(new androidx.activity.i_2(21, this));
                    this.pendingTask = ThreadUtils.workerPool.submit(new TimedCallable("NetworkStateChangeListener",
                                    announce));
                } else {
                    // post an update immediately
                    postState(new TransportPreferences(this.state));
                }

            }
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A Bluetooth change posts the updated state without touching the network flags.
            postState(new TransportPreferences(this.state));
        }
    }

    public void setMobileConnectionAllowed(boolean isMobileConnectionAllowed) {
        Logger2.info(TAG, "setIsMobileConnectionAllowed " + isMobileConnectionAllowed, null);
        // The flags are not recomputed here; handleIntent reevaluates the network after calling
        // this.
        this.state.mobilePref = isMobileConnectionAllowed;
    }
}
