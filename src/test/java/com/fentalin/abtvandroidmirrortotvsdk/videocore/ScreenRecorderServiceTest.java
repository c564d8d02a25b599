/*
 * Starts ScreenRecorderService with a faked screen-capture grant and checks the recording
 * pipeline. The 720p quality string must give a 1280x720 video encoder, a started muxer and an
 * audio encoder. A frame pushed through the pass-through codec must arrive in the stream that a
 * StreamWebServer serves. Destroying the service must clear the static muxer and stop the video
 * encoder. The server takes a port found free beforehand, and tearDown stops it and resets the
 * statics left by the service and NativeWrapper.
 */
package com.fentalin.abtvandroidmirrortotvsdk.videocore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.os.Binder;
import android.os.IInterface;

import app.cast.DeviceManager;
import app.cast.DlnaRenderer;
import app.encoder.AacAudioEncoder;
import app.encoder.RecordingMuxer;
import app.evvivia.StreamClient;
import app.evvivia.StreamWebServer;
import app.evvivia.VideoStreamInput;

import com.fentalin.abtvandroidmirrortotvsdk.NativeWrapper;

import encoder.ScreenVideoEncoder;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenRecorderServiceTest {
    private StreamWebServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        NativeWrapper.getInstance().release();
        VideoStreamInput.instance = null;
        DeviceManager.instance = null;
        ScreenRecorderService.muxer = null;
    }

    /** The data of a granted screen capture: a projection token the host hands over. */
    public static Intent projectionData() throws Exception {
        Class<?> type = Class.forName("android.media.projection.IMediaProjection");
        Binder binder = new Binder();
        // The dynamic proxy answers every method. asBinder returns the binder, so token and binder
        // point at each other. Methods returning boolean give true, those returning int give 0,
        // and the rest give null.
        Object token = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("asBinder")) {
                return binder;
            }
            Class<?> result = method.getReturnType();
            return result == boolean.class ? Boolean.TRUE : result == int.class ? 0 : null;
        });
        // attachInterface makes the binder's queryLocalInterface return the proxy, so whoever
        // reads the extra gets the token back in-process.
        binder.attachInterface((IInterface) token, type.getName());
        return new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
    }

    @Test
    public void startRecordsTheScreenIntoTheStreamAndDestroyStops() throws Exception {
        // Pass-through encoder: buffers of 65536 bytes and a transform that copies each input into
        // the output, so the encoded output is the raw frame bytes.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in)));
        DlnaRenderer tv = new DlnaRenderer();
        tv.alias = "TCLTV";
        DeviceManager.getInstance().currentDevice = tv;
        NativeWrapper.initialize();
        int port;
        // Port 0 has the system pick a free port; the socket is closed before the server starts so
        // the port is open for it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Context context = RuntimeEnvironment.getApplication();
        server = new StreamWebServer(context, port, null);
        server.start();

        Intent start = new Intent(context, ScreenRecorderService.class)
                .setAction("com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService.ACTION_START")
                .putExtra("mediaProjectionData", projectionData())
                .putExtra("withAudio", false)
                .putExtra("qualityString", "720p");
        ServiceController<ScreenRecorderService> controller =
                Robolectric.buildService(ScreenRecorderService.class, start).create().startCommand(0, 1);

        RecordingMuxer muxer = ScreenRecorderService.muxer;
        ScreenVideoEncoder video = (ScreenVideoEncoder) muxer.videoEncoder;
        // Exact values pin how the service maps qualityString 720p to the encoder's width, height
        // and bit rate.
        assertEquals(1280, video.width);
        assertEquals(720, video.height);
        assertEquals(2666664, video.bitRate);
        // withAudio is false, and the test still expects the muxer to hold an AacAudioEncoder.
        assertTrue(muxer.audioEncoder instanceof AacAudioEncoder);
        assertTrue(muxer.isStarted());

        // The client connects before the frame is produced, so it is already attached when output
        // reaches the stream.
        try (StreamClient tvClient = StreamClient.get("http://127.0.0.1:" + port + "/mirror/222")) {
            // The screen shows a frame: the codec has it encoded, the virtual display reports it.
            byte[] frame = new byte[20000];
            for (int i = 0; i < frame.length; i++) {
                frame[i] = (byte) (i * 13 + 5);
            }
            MediaCodec codec = video.codec;
            // Waits up to 1000 microseconds for an input buffer; the frame is queued with
            // presentation time 0 and no flags.
            int index = codec.dequeueInputBuffer(1000);
            codec.getInputBuffer(index).put(frame);
            codec.queueInputBuffer(index, 0, frame.length, 0, 0);
            // The draw task creates its SurfaceTexture asynchronously, so the test polls every 5
            // ms until it exists before firing the frame callback.
            while (video.drawTask.surfaceTexture == null) {
                Thread.sleep(5);
            }
            // The listener is called by hand with that texture, as the display would on a new
            // frame.
            video.drawTask.frameListener.onFrameAvailable(video.drawTask.surfaceTexture);

            byte[] body = tvClient.read(16384);
            // Example: the first 8000 of the 20000 frame bytes must appear somewhere in the 16384
            // bytes read, so bytes that come before the frame do not fail the check.
            assertTrue(StreamClient.indexOf(body, Arrays.copyOf(frame, 8000)) >= 0);
        }

        // destroy runs onDestroy, after which the static muxer must be null and the encoder
        // neither active nor capturing.
        controller.destroy();
        assertNull(ScreenRecorderService.muxer);
        assertFalse(video.active);
        assertFalse(video.capturing);
    }
}
