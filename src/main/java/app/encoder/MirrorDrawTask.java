/*
 * Runs on an EGL task thread and copies the screen into the video encoder. onStart builds a
 * texture-backed SurfaceTexture, points a virtual display from the media projection at it, wraps
 * the codec's input surface as an EGL surface, and queues drawRunnable. drawRunnable waits up to
 * 33 ms for frameReady under encoder.frameLock, draws each new frame onto the codec surface with a
 * timestamp shifted by AccelerationController's accumulated time, and requeues itself until
 * capturing turns false. onStop releases the display, drawer, surfaces and EGL surface.
 */
package app.encoder;

import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.fentalin.abtvandroidmirrortotvsdk.egl.EGLBase14;
import com.fentalin.abtvandroidmirrortotvsdk.egl.EglTask;
import com.fentalin.abtvandroidmirrortotvsdk.egl.GLDrawer2D;

import encoder.ScreenVideoEncoder;

/**
 * GL task of the screen encoder: the virtual display renders into a SurfaceTexture, and each new
 * frame is drawn onto the codec's input surface (skipped while AccelerationController skips).
 */
public final class MirrorDrawTask extends EglTask {
    public final ScreenVideoEncoder encoder;
    public VirtualDisplay virtualDisplay;
    public EGLBase14.IEglSurface eglSurface;
    public SurfaceTexture surfaceTexture;
    public Surface displaySurface;
    public GLDrawer2D drawer;
    public int textureId;
    public final float[] texMatrix = new float[16];
    /**
     * -1 until the first frame is drawn; afterwards it holds the nanoTime of the last draw.
     */
    public long lastDrawNs = -1;
    public final FrameAvailableListener frameListener = new FrameAvailableListener(this, 1);

    public final Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            boolean ready;
            // The frame flag is read and cleared under the lock, so each frameReady is consumed
            // once.
            synchronized (encoder.frameLock) {
                ready = encoder.frameReady;
                encoder.frameReady = false;
                if (!ready && encoder.capturing) {
                    try {
                        // Waits up to 33 ms, about one frame at 30 fps, before rechecking, so the
                        // loop does not spin when no frames come.
                        encoder.frameLock.wait(33);
                    } catch (InterruptedException e) {
                        // An interrupt ends the loop without requeuing.
                        return;
                    }
                    ready = encoder.frameReady;
                    encoder.frameReady = false;
                }
            }
            // Capturing turns false when the projection stops (see onStart), and the task then
            // releases itself instead of requeuing.
            if (!encoder.capturing) {
                releaseSelf();
                return;
            }
            if (ready) {
                // Latches the newest frame into the texture; this has to run on this GL thread.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(texMatrix);
                long nanoTime = System.nanoTime();
                AccelerationController ctl = AccelerationController.getInstance(false);
                // Frames that arrive before ctl.skipUntil are latched but not drawn.
                if (nanoTime > ctl.skipUntil) {
                    ctl.flushPendingSkip();
                    lastDrawNs = nanoTime;
                    eglSurface.makeCurrent();
                    drawer.draw(textureId, texMatrix, 0, true);
                    // The presentation time is pulled back by accumulatedTime seconds: with 0.5 it
                    // lies 500000000 ns before now.
                    eglSurface.swap(nanoTime - (long) (1000000000L * ctl.accumulatedTime));
                    // Switches back to the task's own surface after drawing to the codec's
                    // surface, before clearing.
                    makeCurrent();
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    GLES20.glFlush();
                    encoder.onDataSent();
                }
            }
            // Requeues itself, so frames are drawn in a loop on the GL thread.
            queueEvent(this);
        }
    };

    public MirrorDrawTask(ScreenVideoEncoder encoder) {
        super(null, 0);
        this.encoder = encoder;
    }

    @Override
    public boolean onError(Exception e) {
        Log.e("ScreenVideoEncoder", "MirrorDrawTask:", e);
        return false;
    }

    @Override
    public void onStart() {
        drawer = new GLDrawer2D(true, false);
        textureId = drawer.initTex();
        surfaceTexture = new SurfaceTexture(textureId);
        // The buffer size matches the encoder's width and height, so the display renders at codec
        // size.
        surfaceTexture.setDefaultBufferSize(encoder.width, encoder.height);
        displaySurface = new Surface(surfaceTexture);
        surfaceTexture.setOnFrameAvailableListener(frameListener);
        // Draws go to the codec's input surface through this EGL surface.
        eglSurface = getEgl().createFromSurface(encoder.inputSurface);
        // Android 14 and later refuse a virtual display until a callback is registered; capture
        // ends when the projection stops.
        encoder.mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                encoder.capturing = false;
            }
        }, new Handler(Looper.getMainLooper()));
        virtualDisplay = encoder.mediaProjection.createVirtualDisplay("Capturing Display", encoder.width, encoder.height,
                encoder.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, displaySurface, null, null);
        // Records the playback start time with AccelerationController.
        AccelerationController.getInstance(true).setPlaybackStartTime(System.nanoTime());
        // Starts the draw loop only after everything it uses exists.
        queueEvent(drawRunnable);
    }

    @Override
    public void onStop() {
        // The virtual display is released first, so it stops rendering into displaySurface before
        // that surface and its texture go away.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (drawer != null) {
            drawer.release();
            drawer = null;
        }
        if (displaySurface != null) {
            displaySurface.release();
            displaySurface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (eglSurface != null) {
            eglSurface.release();
            eglSurface = null;
        }
        // Makes the task's own surface current again once eglSurface is gone.
        makeCurrent();
    }

    @Override
    public Object processRequest(int request, int arg1, int arg2, Object obj) {
        return null;
    }
}
