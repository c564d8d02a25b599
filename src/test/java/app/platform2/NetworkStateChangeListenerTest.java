/*
 * Checks that NetworkStateChangeListener reports connectivity to the Environment2 singleton's
 * onNetworkEvent. Built while Robolectric's ConnectivityManager has no active network, it reports
 * a state with wifiEth false. After a connected Wi-Fi network is made active and a
 * CONNECTIVITY_ACTION intent is handed to onReceive directly, it reports again with wifiEth true.
 * The anonymous Environment2 records each TransportPreferences in order, and the main looper is
 * idled after each step because the listener is given a main-looper Handler.
 */
package app.platform2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.cymeren.client.ServiceDescription;
import app.transport.TransportFactory;
import app.util.TransportPreferences;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateChangeListenerTest {
    @Test
    public void wifiComingUpIsAnnouncedToThePlatform() throws Exception {
        List<TransportPreferences> told = new ArrayList<>();
        // The static instance is replaced so that reports land in told; resolveService is unused
        // here and returns null.
        Environment2.instance = new Environment2() {
            @Override
            public TransportFactory resolveService(ServiceDescription description, String channel) {
                return null;
            }

            @Override
            public void onNetworkEvent(TransportPreferences preferences) {
                told.add(preferences);
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null active network means no connectivity at the moment the listener is built.
        connectivity.setActiveNetworkInfo(null);
        NetworkStateChangeListener listener = new NetworkStateChangeListener(context, new Handler(Looper.getMainLooper()));
        // The first report needs the main looper to run its posted work before told.get(0) can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(told.get(0).wifiEth);

        // Arguments in order: detailed state CONNECTED, type TYPE_WIFI, subtype 0, available true,
        // state CONNECTED.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        connectivity.setActiveNetworkInfo(wifi);
        // onReceive is called directly, so no system broadcast delivery is involved.
        listener.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits up to 5 s for the work onReceive started, then idles the looper to deliver what
        // that work posted.
        listener.pendingTask.get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two reports, one at construction and one for the intent, so a duplicate report
        // fails the test.
        assertEquals(2, told.size());
        assertTrue(told.get(1).wifiEth);
    }
}
