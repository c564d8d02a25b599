/*
 * Tests StreamWebServer on a free loopback port. A mirror request starts the screen recorder
 * service with the activity's audio and quality settings. Frames written through NativeWrapper
 * arrive as the HTTP body, a repeat request for the same session gets the cached bytes, an unknown
 * path gets 404, and stop closes the port. A second test drives VideoStreamInput directly to show
 * its replay cache is dropped once it holds more than a thousand fragments. The static singletons
 * NativeWrapper, VideoStreamInput.instance and DeviceManager.instance are reset after each test,
 * so one test's stream cannot reach the next.
 */
package app.evvivia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.cast.DeviceManager;
import app.cast.DlnaRenderer;
import app.home.StepCallable;

import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper;
import com.fentalin.app.ui.home.HomeActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamWebServerTest {
    private StreamWebServer server;

    @After
    public void tearDown() throws InterruptedException {
        // The first test stops the server itself and sets the field to null, so this check keeps
        // tearDown from stopping it a second time.
        if (server != null) {
            server.stop();
        }
        NativeWrapper.getInstance().release();
        // A stream reader still polling (20 ms a wait) sees the stop before a next test starts a new stream.
        Thread.sleep(100);
        // Clearing the static instances makes the next test's getInstance calls build fresh
        // objects instead of reusing this test's stream and device.
        VideoStreamInput.instance = null;
        DeviceManager.instance = null;
    }

    static int freePort() throws IOException {
        // Port 0 makes the OS pick a free port; the socket is closed on return so the server can
        // bind that number.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** What the recorder writes: frames of a pattern that tells them apart. */
    static byte[] frame(int size, int seed) {
        byte[] frame = new byte[size];
        for (int i = 0; i < size; i++) {
            // The value is truncated to its low 8 bits: seed 1 gives 1, 8, 15, … and seed 2 gives
            // 2, 9, 16, …, so the two frames differ at every index and a swapped or repeated frame
            // fails the array compare.
            frame[i] = (byte) (i * 7 + seed);
        }
        return frame;
    }

    @Test
    public void mirrorRequestStartsTheRecorderAndStreamsItsFrames() throws Exception {
        DlnaRenderer tv = new DlnaRenderer();
        tv.alias = "ROKU";
        // The mirror request is served with this DlnaRenderer, aliased ROKU, as DeviceManager's
        // current device.
        DeviceManager.getInstance().currentDevice = tv;
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).get();
        activity.setAudioEnabled(false);
        activity.setVideoQuality("720p");
        // Checked later with assertSame, so this exact Intent object must reach the started
        // service's extras through StepCallable.
        Intent projectionData = new Intent().putExtra("projection", 1);
        NativeWrapper.initialize();
        int port = freePort();
        server = new StreamWebServer(activity, port, new StepCallable(activity, Activity.RESULT_OK, projectionData));
        server.start();
        String url = "http://127.0.0.1:" + port;

        byte[] first = frame(8192, 1);
        byte[] second = frame(8192, 2);
        // The expected body is the two 8192-byte frames back to back in write order: 8192 + 8192 =
        // 16384 bytes.
        byte[] expected = new byte[16384];
        System.arraycopy(first, 0, expected, 0, 8192);
        System.arraycopy(second, 0, expected, 8192, 8192);
        try (StreamClient client = StreamClient.get(url + "/mirror/111")) {
            // The head is passed as the message, so a failure prints the whole response head.
            assertTrue(client.head, client.head.startsWith("HTTP/1.1 200 OK"));
            assertTrue(client.head.contains("Content-Type: video/vnd.dlna.mpeg-tts"));
            assertTrue(client.head.contains("transferMode.dlna.org: Streaming"));
            // The expected header has two spaces after the colon and is matched exactly.
            assertTrue(client.head.contains("contentFeatures.dlna.org:  DLNA.ORG_CI=1;"));
            // getNextStartedService removes the intent from Robolectric's queue, so the assertNull
            // below sees only services started after this point.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals("com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService.ACTION_START", started.getAction());
            assertSame(projectionData, started.getParcelableExtra("mediaProjectionData"));
            assertEquals(false, started.getBooleanExtra("withAudio", true));
            assertEquals("720p", started.getStringExtra("qualityString"));

            // Frames are written only after the response head has arrived, and both must come back
            // as one contiguous 16384-byte read.
            NativeWrapper.getInstance().writeFrame(ByteBuffer.wrap(first), first.length);
            NativeWrapper.getInstance().writeFrame(ByteBuffer.wrap(second), second.length);
            assertArrayEquals(expected, client.read(16384));
        }

        // The TV asks again for the same session: the cached fragments come again, and no second
        // recorder starts.
        try (StreamClient again = StreamClient.get(url + "/spiegel/111")) {
            // The path prefix differs from the first request, but session 111 is the same, so the
            // same 16384 bytes are served again.
            assertArrayEquals(expected, again.read(16384));
            // Null means the started-service queue is empty: the second request started no
            // recorder.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        }

        try (StreamClient wrong = StreamClient.get(url + "/other/111")) {
            assertTrue(wrong.head, wrong.head.startsWith("HTTP/1.1 404 Not Found"));
            // The 404 body is exactly the nine ASCII bytes of Not Found.
            assertEquals("Not Found", new String(wrong.read(9), "US-ASCII"));
        }

        server.stop();
        // Nulling the field keeps tearDown from stopping the server again.
        server = null;
        try (Socket socket = new Socket("127.0.0.1", port)) {
            fail("still listening");
        } catch (ConnectException expectedRefusal) {
            // stopped
        }
    }

    @Test(timeout = 20000)
    public void replayCacheIsDroppedPastAThousandFragments() throws Exception {
        NativeWrapper.initialize();
        VideoStreamInput stream = new VideoStreamInput();
        // The stream is wired by hand, with no server, so the cache can be checked in isolation.
        stream.nativeWrapper = NativeWrapper.getInstance();
        stream.cacheEnabled = true;
        // 1002 one-byte fragments are queued, each holding (byte) i, so each fragment can be told
        // apart by value.
        for (int i = 0; i < 1002; i++) {
            NativeWrapper.getInstance().writeFrame(ByteBuffer.wrap(new byte[]{(byte) i}), 1);
        }
        byte[] read = new byte[1001];
        // Reading 1001 bytes consumes fragments 0 to 1000, one byte each, and every one is kept in
        // the cache, so it holds 1001.
        assertEquals(1001, stream.read(read, 0, read.length));
        assertEquals(1001, stream.cachedFragments.size());
        // The next fragment finds the cache past its limit: the cache goes and caching stops.
        assertEquals(1001 & 0xff, stream.read());
        assertTrue(stream.cachedFragments.isEmpty());
        assertFalse(stream.cacheEnabled);
    }
}
