/*
 * EGL worker that moves frames from an offscreen SurfaceTexture onto the MediaItemEncoder's input
 * surface. onStart runs on the task's thread. It builds the texture, the Surface handed to the
 * encoder as drawSurface and the EGL surface on the encoder input, then replays any pending item
 * and queues FrameDrawRunnable. onStop releases those resources. Its fields are shared with
 * FrameDrawRunnable and FrameAvailableListener.
 */
package app.encoder;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;

import com.fentalin.abtvandroidmirrortotvsdk.egl.EGLBase14;
import com.fentalin.abtvandroidmirrortotvsdk.egl.EglTask;
import com.fentalin.abtvandroidmirrortotvsdk.egl.GLDrawer2D;

import discovery.rpc.DiscoveryProcessor;
import app.evvivia.FileLogger;

public final class VideoDrawTask
	extends EglTask {

	public final MediaItemEncoder encoder;

	/**
	 * Nanosecond time of the last draw; FrameDrawRunnable compares against it to keep draws at
	 * least 30 ms apart.
	 */
	public long lastDrawNs = -1;
	public EGLBase14.IEglSurface eglSurface;
	public SurfaceTexture surfaceTexture;
	public int textureId;
	public final float[] texMatrix = new float[16];
	public GLDrawer2D drawer;
	public Surface inputSurface;
	public final FrameAvailableListener frameListener = new FrameAvailableListener(this, 0);
	public final FrameDrawRunnable drawRunnable = new FrameDrawRunnable(this);
	public long frameIntervalMs;

    public VideoDrawTask(final MediaItemEncoder encoder) {
        super(null, 0);
        this.encoder = encoder;
    }

    @Override
	public final boolean onError(final Exception e) {
		return false;
	}

	@Override
	public final void onStart() {
		Log.d("MediaItemEncoder", "DrawTask#onStart:");
		drawer = new GLDrawer2D(true, false);
		textureId = drawer.initTex();
		surfaceTexture = new SurfaceTexture(textureId);
		surfaceTexture.setDefaultBufferSize(encoder.width,
			encoder.height);
		inputSurface = new Surface(surfaceTexture);
		// Frame callbacks run on the encoder's handler thread, not on this task's thread.
		surfaceTexture.setOnFrameAvailableListener(frameListener, encoder.handler);
		eglSurface = getEgl().createFromSurface(encoder.inputSurface);

		Log.d("MediaItemEncoder", "setup VirtualDisplay");
		// Truncated to whole ms; e.g. 29 fps gives 34 ms.
		frameIntervalMs = (long)(1000f / encoder.frameRate);

		DiscoveryProcessor processor = encoder.itemCallback;
		Surface surface = inputSurface;
		FileLogger.log("MediaItemEncoder", "onInputSurfaceReady for MediaItemEncoder");

		MediaItemEncoder mirrorEncoder = (MediaItemEncoder) processor.delegate;
		mirrorEncoder.drawSurface = surface;
		// An item added before this point is replayed now that drawSurface is set.
		if (mirrorEncoder.pendingItem) {
            String path = mirrorEncoder.itemPath;
            String name = mirrorEncoder.itemName;
            mirrorEncoder.addItem(path, mirrorEncoder.itemType, name);            
		}
		queueEvent(drawRunnable);
		AccelerationController ctl = AccelerationController.getInstance(true);
		long nanoTime = System.nanoTime();
		// Records the playback start time on the acceleration controller right after the first
		// draw is queued.
		ctl.setPlaybackStartTime(nanoTime);
	}

	@Override
	public final void onStop() {
    	if (drawer != null) {
    		drawer.release();
    		drawer = null;
		}
    	if (inputSurface != null) {
    		inputSurface.release();
    		inputSurface = null;
		}
    	if (surfaceTexture != null) {
    		surfaceTexture.release();
    		surfaceTexture = null;
		}
		if (eglSurface != null) {
			eglSurface.release();
			eglSurface = null;
		}
		makeCurrent();
	}

	@Override
	public final Object processRequest(int request, int arg1, int arg2, Object obj) {
		return null;
	}
}
