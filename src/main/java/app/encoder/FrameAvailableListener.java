/*
 * Bridges SurfaceTexture frame callbacks to the encoder's draw loop by raising frameReady under
 * frameLock and waking any waiter.
 */
package app.encoder;

import android.graphics.SurfaceTexture;

import com.fentalin.abtvandroidmirrortotvsdk.egl.EglTask;

public final class FrameAvailableListener
	implements SurfaceTexture.OnFrameAvailableListener {

	/**
	 * 0 means the owner is a VideoDrawTask; any other value casts it to MirrorDrawTask.
	 */
	public final int kind;
	public final EglTask owner;

	public FrameAvailableListener(EglTask owner, int kind) {	
    	this.kind = kind;
    	this.owner = owner;
	}

	@Override
	public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
		switch(kind) {
		case 0:
			// Frames that arrive after capturing is cleared are ignored.
			if (((VideoDrawTask)owner).encoder.capturing) {
				synchronized (((VideoDrawTask)owner).encoder.frameLock) {
					((VideoDrawTask)owner).encoder.frameReady = true;
					((VideoDrawTask)owner).encoder.frameLock.notifyAll();
				}
			}
			break;
		default:
			if (((MirrorDrawTask)owner).encoder.capturing) {
				synchronized (((MirrorDrawTask)owner).encoder.frameLock) {
					((MirrorDrawTask)owner).encoder.frameReady = true;
					((MirrorDrawTask)owner).encoder.frameLock.notifyAll();
				}
			}
			break;
		}
	}
};
