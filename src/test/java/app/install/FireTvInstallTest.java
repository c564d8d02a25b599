/*
 * Two tests of DlnaRenderer's receiver check against a Fire TV reached through
 * InstalledPackageInfo. In the first, the TV object on loopback runs its services and maps product
 * B078GT46DD to the receiver package. The renderer, built while that package is not installed,
 * gets the TV to install it, and a later checkReceiverAppStatus reports 3. In the second, the
 * peer's port has nothing listening, so the fling check reports 2 both through its callback and in
 * receiverAppStatus. Each test installs its own TestPlatform and stops the inet transport in
 * finally.
 */
package app.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.cast.DlnaRenderer;
import app.util.TestPlatform;
import standin.StandInFireTv;

/** Receiver install on a Fire TV through a FireTVFling renderer, against the stand-in TV on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FireTvInstallTest {
    /**
     * The receiver package: it is the value of the TV's products map and the key polled in its
     * installed map.
     */
    static final String RECEIVER = "com.fentalin.dlnadmr.firetv.ios";

    @Test(timeout = 20000)
    public void aFlingRendererFindsTheReceiverMissingAndHasTheTvInstallIt() throws Exception {
        TestPlatform platform = TestPlatform.install();
        StandInFireTv tv = new StandInFireTv(platform);
        tv.products.put("B078GT46DD", RECEIVER);
        tv.host.startServices();
        try {
            // The renderer asks for the receiver's version at once; without it, it asks the TV to install it.
            DlnaRenderer renderer = new DlnaRenderer(new InstalledPackageInfo(
                    platform.peerAt("firetv-uuid", platform.inet.getLocalRoute().unsecurePort)));
            // Installation happens after the constructor returns, so this polls up to 500 × 20 ms
            // = 10 s, inside the 20 s timeout.
            for (int i = 0; i < 500 && !tv.installed.containsKey(RECEIVER); i++) {
                Thread.sleep(20);
            }
            assertTrue("the TV installed the receiver", tv.installed.containsKey(RECEIVER));
            // receiverAppStatus still holds 2, the same value the unreachable-TV test expects; the
            // fresh check below reports 3 now that the package is installed.
            assertEquals(2, renderer.receiverAppStatus);

            // The capacity of 1 means a second callback would make add throw IllegalStateException
            // on the full queue.
            BlockingQueue<Integer> status = new ArrayBlockingQueue<>(1);
            renderer.checkReceiverAppStatus(status::add);
            // poll returns null after 10 s, so a missing callback fails the assertion instead of
            // hanging until the test timeout.
            assertEquals(Integer.valueOf(3), status.poll(10, TimeUnit.SECONDS));
        } finally {
            tv.host.stopServices();
            platform.inet.stop();
        }
    }

    @Test(timeout = 20000)
    public void aTvThatDoesNotAnswerCountsAsWithoutTheReceiver() throws Exception {
        TestPlatform platform = TestPlatform.install();
        int closedPort;
        // Binding port 0 on loopback and closing the socket right away leaves a port number with
        // nothing listening, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        try {
            DlnaRenderer renderer = new DlnaRenderer(new InstalledPackageInfo(platform.peerAt("silent-uuid", closedPort)));
            // The capacity of 2 lets a second callback be added without throwing; only the first
            // is checked.
            BlockingQueue<Integer> status = new ArrayBlockingQueue<>(2);
            renderer.checkInstallationStatusViaFling(status::add);
            assertEquals(Integer.valueOf(2), status.poll(10, TimeUnit.SECONDS));
            assertEquals(2, renderer.receiverAppStatus);
        } finally {
            platform.inet.stop();
        }
    }
}
