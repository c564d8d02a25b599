/*
 * Sets up a video encoder whose input is a surface. prepare creates the codec's input surface with
 * the given bit rate, starts the codec, marks capturing, starts a MirrorDrawTask thread that does
 * the drawing, and then tells the listener. Stopping clears capturing under frameLock before the
 * base class releases the codec and muxer.
 */
package encoder;

import android.media.projection.MediaProjection;
import android.util.Log;
import android.view.Surface;

import app.encoder.EncoderListener;
import app.encoder.SurfaceVideoEncoder;
import app.encoder.RecordingMuxer;
import app.encoder.MirrorDrawTask;

import com.fentalin.abtvandroidmirrortotvsdk.videocore.ScreenRecorderService;

import java.io.IOException;

/**
 * Video track of the mirrored screen: a virtual display of the MediaProjection is drawn onto the
 * codec's input surface, scaled to the stream size.
 */
public final class ScreenVideoEncoder extends SurfaceVideoEncoder {
    public final MediaProjection mediaProjection;
    public final int densityDpi;
    public final int screenWidth;
    public final int screenHeight;
    public final int bitRate;
    public final Object frameLock = new Object();
    public volatile boolean capturing;
    public boolean frameReady;
    public Surface inputSurface;
    public final MirrorDrawTask drawTask = new MirrorDrawTask(this);

    /**
     * width and height go to the base class as the encoded size, while screenWidth, screenHeight
     * and densityDpi describe the captured screen. The listener always comes from
     * ScreenRecorderService.encoderListener.
     */
    public ScreenVideoEncoder(RecordingMuxer muxer, MediaProjection mediaProjection, int width, int height,
                              int densityDpi, int screenWidth, int screenHeight, int bitRate) {
        super(muxer, ScreenRecorderService.encoderListener, width, height);
        this.mediaProjection = mediaProjection;
        this.densityDpi = densityDpi;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.bitRate = bitRate;
    }

    @Override
    public void prepare() throws IOException {
        inputSurface = createInputSurface(30, bitRate);
        // The codec is started before capturing is set and the draw thread begins, so drawing
        // starts against a running codec.
        codec.start();
        capturing = true;
        new Thread(drawTask, "ScreenCaptureThread").start();
        EncoderListener listener = encoderListener;
        if (listener != null) {
            // An exception from the listener is logged rather than thrown, so prepare still
            // succeeds.
            try {
                listener.onEncoderPrepared(this);
            } catch (Exception e) {
                Log.e("ScreenVideoEncoder", "prepare:", e);
            }
        }
    }

    @Override
    public void stopRecording() {
        // notifyAll under frameLock wakes any thread waiting on it, so that thread sees capturing
        // false before super.stopRecording releases the codec.
        synchronized (frameLock) {
            capturing = false;
            frameLock.notifyAll();
        }
        super.stopRecording();
    }
}
