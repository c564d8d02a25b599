/*
 * Logs each remote media client event under the CastController tag, through the session listener's
 * controller.
 */
package app.cast;

import android.util.Log;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Listener that CastSessionListener adds to the remote media client once the queue is loaded; like
 * the session callbacks, it only logs what the client reports (state changes reach the renderer
 * through CastProgressListener).
 */
public final class RemoteMediaLogListener implements RemoteMediaClient.Listener
{
    public final CastSessionListener sessionListener;

    public RemoteMediaLogListener(CastSessionListener sessionListener)
    {
        this.sessionListener = sessionListener;
    }

    @Override
    public final void onStatusUpdated()
    {
        // The client is looked up on every update because it can be null once the session ends.
        RemoteMediaClient client = sessionListener.controller.remoteMediaClient;
        // "no status" covers both a missing client and a client that has no media status yet.
        Log.d("CastController", "onStatusUpdated " + (client == null || client.getMediaStatus() == null
                ? "no status" : client.getMediaStatus().getPlayerState()));
    }

    @Override
    public final void onMetadataUpdated()
    {
        Log.d("CastController", "onMetadataUpdated");
    }

    @Override
    public final void onQueueStatusUpdated()
    {
        Log.d("CastController", "onQueueStatusUpdated");
    }

    @Override
    public final void onPreloadStatusUpdated()
    {
        Log.d("CastController", "onPreloadStatusUpdated");
    }

    @Override
    public final void onSendingRemoteMediaRequest()
    {
        Log.d("CastController", "onSendingRemoteMediaRequest");
    }

    @Override
    public final void onAdBreakStatusUpdated()
    {
        Log.d("CastController", "onAdBreakStatusUpdated");
    }
}
