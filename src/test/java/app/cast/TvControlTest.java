/*
 * Robolectric tests that drive the app's DLNA, DIAL and control-socket paths against a test TV on
 * loopback. setUp points SsdpSettings at the TV's SSDP port and clears DeviceManager and the
 * static MirrorSdk live values; tearDown shuts down any UPnP service and closes the TV. Replies
 * arrive on background threads, so await alternates idling the main looper with short sleeps until
 * its condition holds. tv.received records every request the TV saw, and the tests check it for
 * order and content.
 */
package app.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fentalin.roku.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.evvivia.MirrorSdk;
import app.evvivia.MirrorState;
import dlna.DlnaService;
import dlna.SsdpSettings;
import renderer.RokuRenderer;
import standin.StandInTv;
import upnp.UpnpServiceHolder;

/** The TV jobs against the stand-in TV on 127.0.0.1, with SSDP pointed at it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TvControlTest {
    private StandInTv tv;

    @Before
    public void setUp() throws Exception {
        tv = new StandInTv("Living Room Roku", "Roku", "Roku Ultra");
        // M-SEARCH requests go to loopback on the TV's own port, so discovery reaches only this
        // TV.
        SsdpSettings.address = "127.0.0.1";
        SsdpSettings.port = tv.ssdpPort();
        DeviceManager.instance = null;
        // Both values are reset because MirrorSdk holds them statically and discover waits for
        // renderersLive to become non-empty.
        MirrorSdk.mirrorState.setValue(null);
        MirrorSdk.renderersLive.setValue(null);
    }

    @After
    public void tearDown() {
        // The null checks cover tests that never start DlnaService, such as the control-socket and
        // SSDP ones.
        if (DlnaService.instance != null && DlnaService.instance.upnpService != null) {
            DlnaService.instance.upnpService.shutdown();
        }
        DlnaService.instance = null;
        UpnpServiceHolder.INSTANCE = null;
        tv.close();
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about 10 s, then asserts; the failure message
        // lists everything the TV received, showing what was missing.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Idling runs whatever background threads posted to the main looper, which Robolectric
            // otherwise holds until idled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the TV got " + tv.received, condition.getAsBoolean());
    }

    private static JSONObject raw(int id) throws Exception {
        // The raw resource is read whole as UTF-8, and try-with-resources closes the stream even
        // when parsing throws.
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Starts discovery as the splash screen does and waits for the stand-in TV to be listed. */
    private DlnaRenderer discover() throws Exception {
        // The alias tables are loaded before DlnaService starts, so the first listing already
        // carries the alias that the tests check.
        DeviceManager.getInstance().reloadConfig(raw(R.raw.aliases));
        DeviceManager.getInstance().setAliasMap(raw(R.raw.aliasmanufacturer));
        DlnaService.start(RuntimeEnvironment.getApplication(), false);
        // Waits for a non-null, non-empty list; the first entry is taken, so exactly one TV is
        // expected on the network.
        await(() -> MirrorSdk.renderersLive.getValue() != null && !((List<?>) MirrorSdk.renderersLive.getValue()).isEmpty());
        return (DlnaRenderer) ((List<?>) MirrorSdk.renderersLive.getValue()).get(0);
    }

    @Test
    public void discoveredRendererIsListedWithItsAliasAndRemovedWhenItLeaves() throws Exception {
        DlnaRenderer renderer = discover();
        assertEquals("Living Room Roku", renderer.friendlyName);
        assertEquals("ROKU", renderer.alias);
        // deviceId is the UDN with its uuid: prefix stripped, so uuid:abc gives abc.
        assertEquals(tv.udn.substring("uuid:".length()), renderer.deviceId);

        // After the TV leaves, the renderer must be gone from both renderersLive and
        // DeviceManager.allDevices.
        tv.leave();
        await(() -> ((List<?>) MirrorSdk.renderersLive.getValue()).isEmpty());
        assertTrue(DeviceManager.getInstance().allDevices.isEmpty());
    }

    @Test
    public void playSendsStopUriAndPlayThenStateFollowsTheTv() throws Exception {
        DlnaRenderer renderer = discover();
        MirrorSdk.setCurrentRenderer(renderer);
        DeviceManager.getInstance().play("http://127.0.0.1:8554/mirror/1");
        // Waits only for Play; Stop and SetAVTransportURI, sent before it, must already be in
        // received.
        await(() -> tv.received.contains("Play"));

        List<String> actions = new ArrayList<>();
        // M-SEARCH lines are dropped and each entry is cut at its first space, leaving the action
        // names in arrival order.
        for (String r : tv.received) {
            if (!r.startsWith("M-SEARCH")) {
                actions.add(r.split(" ")[0]);
            }
        }
        // Exactly Stop, then SetAVTransportURI, then Play, with no other action in between.
        assertEquals(List.of("Stop", "SetAVTransportURI", "Play"), actions);
        String setUri = tv.received.stream().filter(r -> r.startsWith("SetAVTransportURI")).findFirst().get();
        // The request carries the action name, then the URI, then DIDL-Lite metadata whose
        // protocolInfo declares a DLNA MPEG transport stream type.
        assertTrue(setUri.startsWith("SetAVTransportURI http://127.0.0.1:8554/mirror/1 <DIDL-Lite"));
        assertTrue(setUri.contains("protocolInfo=\"http-get:*:video/vnd.dlna.mpeg-tts:*\""));

        // Polling starts 5 s after Play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Fake time covers the 5 s delay, but the poll's answer comes over a real socket, hence
        // await rather than a direct assert.
        await(() -> MirrorSdk.mirrorState.getValue() == MirrorState.MIRRORING_TO_TV_PLAYING);

        // The stop must reach the TV, and the STOPPED mirror state must come back from the TV's
        // own transport state.
        MirrorSdk.stopMedia("user");
        await(() -> MirrorSdk.mirrorState.getValue() == MirrorState.MIRRORING_TO_TV_STOPPED);
        assertEquals("STOPPED", tv.transportState);
    }

    @Test
    public void receiverAppIsFoundAndLaunchedOverDial() throws Exception {
        DlnaRenderer renderer = discover();
        // appUrl is the TV's base URL plus /apps/, the DIAL application path.
        assertEquals(tv.baseUrl() + "/apps/", renderer.appUrl);

        // -5 serves as a sentinel that no reported status takes, so any change shows the callback
        // ran.
        AtomicInteger status = new AtomicInteger(-5);
        // status is asserted without waiting, so this first check delivers its 0 before it
        // returns.
        renderer.checkReceiverAppStatus(status::set);
        assertEquals(0, status.get());

        AtomicReference<Boolean> launched = new AtomicReference<>();
        renderer.launchReceiverApp(launched::set);
        await(() -> launched.get() != null);
        assertTrue(launched.get());
        assertTrue(tv.appRunning);
        // Expected: exactly two GETs of the app's resource and then one POST, which starts it.
        assertEquals(List.of("GET /apps/tv.evvivia.mirror", "GET /apps/tv.evvivia.mirror", "POST /apps/tv.evvivia.mirror"),
                tv.received.stream().filter(r -> r.contains(" /apps/")).collect(Collectors.toList()));

        // A DIAL-only Fire TV is asked over DIAL: 2 when the app is missing.
        tv.appInstalled = false;
        // receiverAppStatus is reset along with the alias, so the 2 checked below comes from a new
        // query rather than the 0 stored by the first check.
        renderer.alias = "FIRETVDIAL";
        renderer.receiverAppStatus = -1;
        status.set(-5);
        renderer.checkReceiverAppStatus(status::set);
        // This time the result arrives asynchronously, so the test waits for status to leave -5.
        await(() -> status.get() != -5);
        assertEquals(2, status.get());
    }

    @Test
    public void rokuRendererPlaysOverItsControlSocket() throws Exception {
        tv.startRokuChannel();
        // The renderer is built directly from a name and the loopback host, with no discovery.
        RokuRenderer roku = new RokuRenderer("Roku", "127.0.0.1");
        // play runs on its own thread, so the test thread stays free to idle the looper and poll.
        new Thread(() -> roku.play("http://127.0.0.1:8554/mirror/2")).start();
        // await ends once the renderer has taken position 3 and state playing from the channel's
        // replies.
        await(() -> roku.position == 3 && "playing".equals(roku.state));
        // received holds the play command as JSON with every slash escaped, after the channel's
        // prefix.
        assertTrue(tv.received.contains("roku {\"command\":\"play\",\"url\":\"http:\\/\\/127.0.0.1:8554\\/mirror\\/2\"}"));

        // The channel is silent after its answer to play: the stop is sent all the same.
        roku.stop();
        await(() -> "stopped".equals(roku.state));
        // After stop the renderer drops its socket, leaving the field null.
        assertEquals(null, roku.socket);
    }

    @Test
    public void ssdpSearchSendsTheDialMSearch() throws Exception {
        long start = System.currentTimeMillis();
        // The search goes to the loopback address and port set in setUp, so only the test TV
        // records it.
        new DiscoveryRequest().startSearch();
        await(() -> tv.received.contains("M-SEARCH urn:dial-multiscreen-org:service:dial:1"));
        // The search listens for answers until its 2 s timeout: let it end within this test.
        Thread.sleep(Math.max(0, start + 2500 - System.currentTimeMillis()));
    }
}
