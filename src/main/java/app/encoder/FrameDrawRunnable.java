/*
 * One step of the media-item draw loop, requeued on its VideoDrawTask after each pass until
 * capturing stops.
 */
package app.encoder;

import android.opengl.GLES20;
import android.util.Log;

public final class FrameDrawRunnable
	implements Runnable {
	public final VideoDrawTask task;

	public FrameDrawRunnable(VideoDrawTask task) {	
    	this.task = task;
	}

	@Override
	public final void run() {
		boolean ready;
		// Waits at most one frame interval for the listener's signal; after a timeout the last
		// texture is drawn again.
		synchronized (task.encoder.frameLock) {
			ready = task.encoder.frameReady;
			if (!ready) 
				try {
					task.encoder.frameLock.wait(task.frameIntervalMs);
					ready = task.encoder.frameReady;
					task.encoder.frameReady = false;
				} catch (InterruptedException e) {
					return;
				}
		}
		if (task.encoder.capturing) {
			if (ready) {
				task.surfaceTexture.updateTexImage();
				task.surfaceTexture.getTransformMatrix(task.texMatrix);
			}

			final long nanoTime = System.nanoTime();
			AccelerationController ctl = AccelerationController.getInstance(false);
			// Draws only once any skip window has passed and at least 30 ms after the last draw,
			// capping output near 33 fps.
			if (nanoTime > ctl.skipUntil && nanoTime > task.lastDrawNs + 30000000) {

				ctl.flushPendingSkip();

				final long captureTimeDiff = (nanoTime - task.lastDrawNs);
				final long captureTimeDiffInMs = captureTimeDiff / 1000000;
				if (captureTimeDiffInMs > 100)
					Log.w("MediaItemEncoder", "captureTimeDiffInMs " + captureTimeDiffInMs);
				task.lastDrawNs = nanoTime;
				task.eglSurface.makeCurrent();
				task.drawer.draw(task.textureId, task.texMatrix, 0, true);
				double reduce = (double)1000000000L * ctl.accumulatedTime;
				// The presentation time is now minus the accumulated time in ns.
				task.eglSurface.swap(System.nanoTime() - (long)reduce);
				task.makeCurrent();
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
				GLES20.glFlush();

				task.encoder.onDataSent();
			}
			// request next frame
			task.queueEvent(this);
		} else {
			// Once capturing is false the loop stops and the task releases itself.
			task.releaseSelf();
		}		
	}
}
