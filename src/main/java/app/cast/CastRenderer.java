/*
 * Wraps one cast receiver as a DlnaRenderer so the rest of the app can treat it like other
 * renderers. Playback is asynchronous: playUri records the URL and sets CastController flags, then
 * either ends the current session or selects the route. The session listener later loads the URL
 * once a session starts. updatePlaybackState maps the remote media status to a transport-state
 * string and notifies DeviceManager on change. stop asks the receiver to stop and marks a
 * trial-expired stop so the progress listener can switch to the default media.
 */
package app.cast;

import android.util.Log;

import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouter.RouteInfo;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.SessionManager;

import java.net.InetAddress;

import org.fourthline.cling.support.model.TransportState;

import app.evvivia.FileLogger;
import text.StringBuilders;

public final class CastRenderer extends DlnaRenderer {

    public String mediaUrl;

    public MediaRouter mediaRouter;

    public RouteInfo routeInfo;

    public boolean trialExpired;

    public CastProgressListener progressListener;

    public CastRenderer(CastDevice castDevice, MediaRouter mediaRouter, RouteInfo routeInfo) {
        // Identity comes from the device; host stays unset when the device reports no IP address.
        this.friendlyName = castDevice.getFriendlyName();
        this.modelName = castDevice.getModelName();
        this.deviceId = castDevice.getDeviceId();

        InetAddress address = castDevice.getIpAddress();

        if (address != null){
            this.host = address.getHostAddress();
        }

        this.mediaRouter = mediaRouter;
        this.routeInfo = routeInfo;
        active = true;

        trialExpired = false;

        progressListener = new CastProgressListener(this);

        alias = resolveAlias();

        // An empty, missing or one specific vendor alias is replaced by "CAST", so every cast
        // renderer has a non-empty alias.
        if (alias == null || alias.equalsIgnoreCase("") || alias.equalsIgnoreCase("SamsungTV"))
        {
            alias = "CAST";
        }
        Log.d("Castrenderer", "Castrenderer "+friendlyName+" with alias "+alias + " model Name " + modelName);

        receiverAppStatus = 0;
    }


    @Override
    public final void playUri(String url) {
        StringBuilders.appendAndLog(new StringBuilder(" trying to play uri").append(url).append(" on device ")
                .append(friendlyName).append(" alias "), alias, "Castrenderer");

        // Stored before any checks so onSessionStarted can read it when the session opens.
        this.mediaUrl = url;
        CastController castController = CastController.instance;
        if (castController == null) {
            return;
        }

        FileLogger.log("CastController", "play uri=" + url);

        // The session manager is fetched again if the controller's constructor could not get one;
        // without a context there is nothing to cast through.
        if (castController.sessionManager == null) {
            if (castController.castContext != null) {
                castController.sessionManager = castController.castContext.getSessionManager();
            } else  {
                FileLogger.log("CastController", "sessionManager and castContext  null");
                return;
            }
        }
        castController.pendingPlay = true;
        SessionManager manager = castController.sessionManager;
        if (manager == null) {
            return;
        }
        // The target of the next session; onSessionEnded and onSessionStarted both read it.
        castController.currentRenderer = this;

        // causes onSessionEnded if a session has been allredy created
        if (manager.getCurrentSession() != null) {
            // Ending the session first: onSessionEnded sees pendingRestart and selects this
            // renderer's route, which starts a new session, and pendingPlay then makes
            // onSessionStarted load mediaUrl.
            castController.pendingRestart = true;
            castController.sessionManager.endCurrentSession(true);
        } else  {
            // With no session open, selecting the route starts one directly.
            castController.currentRenderer.mediaRouter.selectRoute(castController.currentRenderer.routeInfo);
        }
    }

    @Override
    public final void stop(String reason) {
        Log.d("Castrenderer", "stop " + reason);

        CastController castController = CastController.instance;
        FileLogger.log("CastController", "stop");
        if (castController == null || castController.remoteMediaClient == null) {
            FileLogger.log("CastController", "remoteMediaClient == null");
        } else {
            // The stop result arrives later through StopResultCallback.
            castController.remoteMediaClient.stop().setResultCallback(new StopResultCallback(castController));
            // When the current renderer has not reported a position of at least one second, the
            // session is also ended right away.
            if (castController.currentRenderer.lastSeenTime < 1) {
                castController.cleanUpSession();
            }
        }

        // Only this reason arms the switch to default media in CastProgressListener.
        if (reason.equalsIgnoreCase("TrialExpired")) {
            trialExpired = true;
        }
    }


    public final void updatePlaybackState()
    {
        MediaStatus status;

        CastController castController = CastController.instance;
        if (castController == null) {
            return;
        }

        CastRenderer currentRenderer = castController.currentRenderer;
        if (currentRenderer == null)
        {
            return;
        }
        // Only the renderer currently cast to updates its state; others keep their transportState.
        boolean isStatus = currentRenderer.friendlyName.equalsIgnoreCase(friendlyName);
        if (!isStatus)
        {
            return;
        }
        CastController castController2 = CastController.instance;
        // Stays empty when there is no client or no media status, so a non-empty state changes to
        // "" and DeviceManager is notified.
        String stat = "";
        if (castController2 != null && castController2.currentRenderer != null) {
            if (castController2.remoteMediaClient != null) {
                status = castController2.remoteMediaClient.getMediaStatus();
                if (status != null) {
                    int playerState = status.getPlayerState();
                    // Player states map as 2 playing, 5 transitioning, 4 "buffering" and 3 paused;
                    // any other value counts as stopped and ends the session.
                    if (playerState == 2) {
                        stat = TransportState.PLAYING.getValue();
                    } else if (5 == playerState) {
                        stat = TransportState.TRANSITIONING.getValue();
                    } else if (4 == playerState) {
                        stat = "buffering";
                    } else if (3 == playerState) {
                        stat = TransportState.PAUSED_PLAYBACK.getValue();
                    } else {
                        stat = TransportState.STOPPED.getValue();
                        FileLogger.log("CastController", "stopped");
                        CastController.instance.cleanUpSession();
                    }
                } else {
                    FileLogger.log("CastController", "mediaStatus == null");
                }
            }

        }

        // Compared ignoring case, and DeviceManager is told only when the value actually changes.
        if (!transportState.equalsIgnoreCase(stat))
        {
            transportState = stat;
            DeviceManager.getInstance().updateTransportState();
        }
    }
}
