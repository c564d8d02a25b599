/*
 * Turns Cast session lifecycle events into playback steps for CastController. onSessionEnded
 * completes a restart requested by playUri by selecting the current renderer's route again.
 * onSessionStarted, when a play is pending, builds one media item for the renderer's URL, loads it
 * on the session's remote media client and attaches the renderer's progress listener. The
 * controller's pendingRestart and pendingPlay flags carry intent between these callbacks, and each
 * is cleared when used so a later unrelated session event does nothing.
 */
package app.cast;

import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import app.evvivia.FileLogger;

// Receives cast session lifecycle callbacks.
public final class CastSessionListener implements SessionManagerListener
{
    public final CastController controller;

    public CastSessionListener(CastController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onSessionEnded(Session paramSession, int i2)
    {
        // The cast holds because CastController registers this listener for CastSession only.
        CastSession castSession = (CastSession) paramSession;
        FileLogger.log("CastController", "onSessionEnded" + castSession.getSessionId());
        // Only a session ended by playUri leads to a new one; other endings just log.
        if (controller.pendingRestart && controller.currentRenderer != null)
        {
            FileLogger.log("CastController", "starting new Session after ending a session");
            controller.currentRenderer.mediaRouter.selectRoute(controller.currentRenderer.routeInfo);
            // Cleared after selecting so the next ended session does not reconnect again.
            controller.pendingRestart = false;
        }
    }

    @Override
    public final void onSessionEnding(Session paramSession)
    {
        CastSession castSession = (CastSession) paramSession;
        Log.d("CastController", "onSessionEnding" + castSession);
    }

    @Override
    public final void onSessionResumeFailed(Session paramSession, int i2)
    {
        CastSession castSession = (CastSession) paramSession;
        Log.d("CastController", "onSessionResumeFailed" + castSession);
    }

    @Override
    public final void onSessionResumed(Session paramSession, boolean p0)
    {
        CastSession castSession = (CastSession) paramSession;
        Log.d("CastController", "onSessionResumed" +castSession);
    }

    @Override
    public final void onSessionResuming(Session paramSession, String p0)
    {
        CastSession castSession = (CastSession) paramSession;
        Log.d("CastController", "onSessionResuming" + castSession);
    }

    @Override
    public final void onSessionStartFailed(Session paramSession, int i2)
    {
        CastSession castSession = (CastSession) paramSession;
        Log.d("CastController", "onSessionStartFailed" + castSession);
    }

    @Override
    public final void onSessionStarted(Session session, String sessionId)
    {
        CastSession castSession = (CastSession) session;
        FileLogger.log("CastController", "onSessionStarted" + castSession.getSessionId());

        if (controller.currentRenderer != null && controller.pendingPlay)
        {
            CastRenderer rendererImpl = controller.currentRenderer;
            // Cleared before loading so only the first start after playUri loads media.
            controller.pendingPlay = false;
            String uri = rendererImpl.mediaUrl;
            String mimeType;
            // The MIME type comes from the extension: a URL ending in ".mp4" is sent as MP4,
            // anything else, including ".MP4" in upper case, as an MPEG transport stream.
            if (rendererImpl.mediaUrl.endsWith(".mp4"))
            {
                mimeType = "video/mp4";
            } else
            {
                mimeType = "video/MP2T";
            }

            MediaMetadata mediaMetadata = new MediaMetadata(1);
            mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", "ScreenMirror");

            Log.d("CastController", "building url " + uri + " mime " + mimeType);
            // The item carries the URL, the chosen MIME type, a fixed title and a fixed stream
            // type and duration.
            MediaInfo mediaInfo =
                    new MediaInfo.Builder(uri)
                    .setStreamType(2)
                    .setContentType(mimeType)
                    .setMetadata(mediaMetadata).setStreamDuration(50000)
                    .build();

            // Autoplay makes the receiver start playing as soon as the item loads.
            MediaQueueItem mediaQueueItem =
                    new MediaQueueItem.Builder(mediaInfo)
                            .setAutoplay(true)
                            .setPreloadTime(1.0)
                            .build();

            MediaQueueItem mediaQueueItem1 = null;

            // Stored on the controller so stop, updatePlaybackState and cleanUpSession can reach
            // the session's media.
            controller.remoteMediaClient = castSession.getRemoteMediaClient();
            if (controller.remoteMediaClient != null && mediaQueueItem != null)
            {
                mediaQueueItem1 = controller.remoteMediaClient.getCurrentItem();
                if (mediaQueueItem1 != null)
                {
                    mediaQueueItem1.getItemId();
                }
                // Media already on the receiver is stopped before the one-item queue replaces it,
                // starting at index 0.
                controller.remoteMediaClient.stop();
                MediaQueueItem [] queueItems = new MediaQueueItem[1];
                queueItems[0] = mediaQueueItem;
                controller.remoteMediaClient.queueLoad(queueItems, 0, 0, null);
                // Progress every 250 ms goes to the renderer's CastProgressListener;
                // cleanUpSession removes this same object, so it must stay the one stored on the
                // renderer.
                controller.remoteMediaClient.addProgressListener(controller.currentRenderer.progressListener, 250);
                controller.remoteMediaClient.getMediaStatus();
                controller.remoteMediaClient.addListener(new RemoteMediaLogListener(this));
                Log.d("CastController", "queueInsertAndPlayItem");
            } else
            {
                FileLogger.log("CastController", "remoteMediaClient is null");
            }
        }
    }

    @Override
    public final void onSessionStarting(Session paramSession)
    {
        CastSession castSession = (CastSession) paramSession;
        Log.d("CastController", "onSessionStarting" + castSession);
    }

    @Override
    public final void onSessionSuspended(Session paramSession, int i2)
    {
        CastSession castSession = (CastSession) paramSession;
        Log.d("CastController", "onSessionSuspended" + castSession);
    }
}
