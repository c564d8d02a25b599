package com.fentalin.abtvandroidmirrortotvsdk.videocore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import app.cast.DeviceManager;
import app.cast.DlnaRenderer;
import app.evvivia.StreamClient;
import app.evvivia.VideoStreamInput;

import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaPlayerServiceTest {
    private MediaPlayerService service;

    /** The TV: it is told the URL to play. */
    static final class Tv extends DlnaRenderer {
        /**
         * Volatile so a write from whichever thread calls playUri is visible to the test thread.
         */
        volatile String url;

        @Override
        public void playUri(String uri) {
            url = uri;
        }
    }

    @After
    public void tearDown() {
        // Each part is stopped only if present, so tearDown also works when the test failed before
        // the service was built or started.
        if (service != null && service.rtspServer != null) {
            service.rtspServer.stop();
        }
        if (service != null && service.videoEncoder != null) {
            service.videoEncoder.capturing = false;
            service.mediaFileWriter.stopRecording();
        }
        NativeWrapper.getInstance().release();
        VideoStreamInput.instance = null;
        DeviceManager.instance = null;
        MediaPlayerService.muxer = null;
    }

    /**
     * Reports whether the port can be bound right now; SO_REUSEADDR lets the probe bind while a
     * just-closed socket lingers in TIME_WAIT, so a recently stopped server counts as free, and
     * try-with-resources releases the probe at once.
     */
    private static boolean portFree(int port) {
        try (ServerSocket socket = new ServerSocket()) {
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(port));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void castsAFileToTheCurrentTv() throws Exception {
        // Both codecs get 64 KiB buffers and a transform that copies input to output unchanged, so
        // the served data equals the extractor's samples.
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder("video/avc", copy);
        ShadowMediaCodec.addDecoder("audio/mp4a-latm", copy);
        Context context = RuntimeEnvironment.getApplication();
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        Tv tv = new Tv();
        tv.alias = "ROKU";
        // The stub is made the current device, the one the service is expected to tell the URL.
        DeviceManager.getInstance().currentDevice = tv;
        NativeWrapper.initialize();

        String path = "/sdcard/Movies/clip.mp4";
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        audio.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
        // 16384 bytes, equal to KEY_MAX_INPUT_SIZE; byte i is (i*11+3) mod 256, e.g. byte 25 is
        // 278-256 = 22, a varied pattern so dropped or reordered bytes fail assertArrayEquals.
        byte[] samples = new byte[16384];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (byte) (i * 11 + 3);
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), audio, samples);

        Intent cast = new Intent(context, MediaPlayerService.class)
                .putExtra("media_path", path)
                .putExtra("meida_name", "clip")
                .putExtra("meida_type", 3);
        // The service serves on the fixed port 8554: wait while another build on this machine holds it.
        for (int i = 0; i < 100 && !portFree(8554); i++) {
            // Waits at most 100 × 200 ms = 20 s, then starts the service anyway.
            Thread.sleep(200);
        }
        ServiceController<MediaPlayerService> controller = Robolectric.buildService(MediaPlayerService.class, cast);
        service = controller.get();
        // onCreate and onStartCommand run on the test thread, and the assertion right after
        // expects the URL to be set by the time startCommand returns.
        controller.create().startCommand(0, 1);

        assertTrue(tv.url, tv.url.startsWith("http://127.0.0.1:8554/mirror/"));
        // The client is closed by try-with-resources; its head must start with a 200 status line
        // and the body must begin with exactly the samples.
        try (StreamClient client = StreamClient.get(tv.url)) {
            assertTrue(client.head, client.head.startsWith("HTTP/1.1 200 OK"));
            assertArrayEquals(samples, client.read(samples.length));
        }
        // Destroying the service stops its stream server: the port is free again.
        controller.destroy();
        assertTrue(portFree(8554));
    }
}
