/*
 * Receives playback progress from the remote media client and pushes it into its renderer. Each
 * new whole second updates the renderer's last seen time, the acceleration controller and the
 * SDK's media counter. Every update then refreshes the transport state, and a stop caused by an
 * expired trial switches to the default media.
 */
package app.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.fourthline.cling.support.model.TransportState;

import app.evvivia.MirrorSdk;
import app.encoder.AccelerationController;
import app.storage.FileHelper;

public final class CastProgressListener implements RemoteMediaClient.ProgressListener
{
    public final CastRenderer renderer;
    public CastProgressListener(CastRenderer renderer)
    {
        this.renderer = renderer;
    }

    @Override
    public final void onProgressUpdated(long progressMs, long durationMs)
    {
        // Integer division truncates, so 1000 ms and 1999 ms both give second 1 and the block
        // below runs once per second.
        long seconds = progressMs / 1000L;

        if (seconds != renderer.lastSeenTime)
        {
            // playback position reached a new second
            renderer.lastSeenTime = seconds;
            AccelerationController.getInstance(false).update();
            MirrorSdk.mediaIdCounter = System.nanoTime();
        }
        renderer.updatePlaybackState();

        if (renderer.transportState.equalsIgnoreCase(TransportState.STOPPED.getValue()))
        {
            // The flag is cleared before playing so the default media starts once, not on every
            // later stopped update.
            if (renderer.trialExpired)
            {
                renderer.trialExpired = false;
                renderer.playUri(FileHelper.getDefaultMediaUri());
            }
        }
    }
}
