/*
 * Holds the cast state shared by the renderer, discovery and session listener: the Cast framework
 * context, its session manager, the remote media client of the live session, the renderer being
 * cast to, and two flags. The flags carry intent across asynchronous session callbacks. The
 * constructor registers a session listener and ends any session already open, so playback starts
 * from a new session. cleanUpSession detaches the current renderer's progress listener and ends
 * the session.
 */
package app.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.evvivia.FileLogger;

public final class CastController
{
    /**
     * Read by the renderer, session listener and progress listener, which return early while it is
     * null.
     */
    public static CastController instance;

    public CastContext castContext;
    public SessionManager sessionManager;
    /**
     * Assigned only when a session starts with a play pending; null means there is no media to
     * control.
     */
    public RemoteMediaClient remoteMediaClient;
    public CastRenderer currentRenderer = null;
    /**
     * Set by playUri when it ends an existing session, so onSessionEnded knows to select the route
     * again.
     */
    public boolean pendingRestart;
    /**
     * Set by playUri and consumed by onSessionStarted, which loads media only while it is true.
     */
    public boolean pendingPlay;

    public CastController(Context context)
    {
        CastSessionListener castSessionListener = new CastSessionListener(this);
        this.pendingRestart = false;
        this.pendingPlay = false;


        FileLogger.log("CastController", "CastController");
        // A failure here is only printed; castContext and sessionManager may then stay null, and
        // playUri and cleanUpSession check for that.
        try {
            this.castContext = CastContext.getSharedInstance(context);
            this.sessionManager = this.castContext.getSessionManager();
            if (this.sessionManager != null)
            {
                this.sessionManager.addSessionManagerListener(castSessionListener, CastSession.class);
                if (this.sessionManager.getCurrentSession() != null)
                {
                    // end any session that is still active at startup
                    FileLogger.log("CastController", "end current session");
                    // Passing true stops casting on the receiver as well as ending the local
                    // session.
                    sessionManager.endCurrentSession(true);
                }
            } else
            {
                FileLogger.log("CastController", "sessionManager is null");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void cleanUpSession()
    {
        FileLogger.log("CastController", "cleanUpSession");
        if (this.remoteMediaClient != null)
        {
            CastRenderer currentRenderer = this.currentRenderer;
            if (currentRenderer != null)
            {
                // The listener is removed before the client is dropped so no more progress reaches
                // the renderer.
                this.remoteMediaClient.removeProgressListener(currentRenderer.progressListener);
            }
            this.remoteMediaClient = null;
        }
        if (this.sessionManager != null)
        {
            if (sessionManager.getCurrentSession() != null)
            {
                this.sessionManager.endCurrentSession(true);
            }
        }
    }
}
