package com.google.android.gms.cast.framework;

import androidx.mediarouter.media.MediaRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cast framework's SessionManager (see CastContext): holds the current session,
 * opens one when CastContext sees a Cast route selected, and ends it, unselecting its route as the
 * framework does, so that selecting the route again opens a new one.
 */
public class SessionManager {
    private final MediaRouter mediaRouter;
    private final List<SessionManagerListener> listeners = new ArrayList<>();
    private CastSession currentSession;

    SessionManager(MediaRouter mediaRouter) {
        this.mediaRouter = mediaRouter;
    }

    /**
     * The session class is ignored, so every listener hears of every session; with no
     * removeSessionManagerListener as in the SDK, a listener stays for the manager's life.
     */
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public Session getCurrentSession() {
        return currentSession;
    }

    public void endCurrentSession(boolean stopCasting) {
        endCurrentSession(stopCasting, true);
    }

    private void endCurrentSession(boolean stopCasting, boolean unselectRoute) {
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        currentSession = null;
        for (SessionManagerListener listener : new ArrayList<>(listeners)) {
            listener.onSessionEnding(session);
        }
        if (stopCasting) {
            session.getRemoteMediaClient().stop();
        }
        session.getRemoteMediaClient().detach();
        if (unselectRoute) {
            mediaRouter.unselect(MediaRouter.UNSELECT_REASON_STOPPED);
        }
        for (SessionManagerListener listener : new ArrayList<>(listeners)) {
            listener.onSessionEnded(session, 0);
        }
    }

    void startSession(CastSession session) {
        // A session still open on the previous route ends; the router has already moved on.
        endCurrentSession(true, false);
        for (SessionManagerListener listener : new ArrayList<>(listeners)) {
            listener.onSessionStarting(session);
        }
        currentSession = session;
        for (SessionManagerListener listener : new ArrayList<>(listeners)) {
            listener.onSessionStarted(session, session.getSessionId());
        }
    }
}
