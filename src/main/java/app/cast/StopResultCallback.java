/*
 * Logs the outcome of a cast stop request and changes no state.
 */
package app.cast;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.evvivia.FileLogger;

/**
 * Result of the stop that CastRenderer.stop sends; it is only logged, since the stopped state
 * reaches the renderer through CastProgressListener, which then ends the session.
 */
public final class StopResultCallback implements ResultCallback<RemoteMediaClient.MediaChannelResult>
{
    public final CastController controller;

    public StopResultCallback(CastController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onResult(RemoteMediaClient.MediaChannelResult result)
    {
        // Only the status code is logged; a failed stop is not retried here.
        FileLogger.log("CastController", "stop result " + result.getStatus().getStatusCode());
    }
}
