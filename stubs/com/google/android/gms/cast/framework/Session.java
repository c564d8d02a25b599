/*
 * Lacks the SDK's connection-state queries.
 */
package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Cast framework's Session (see CastContext): a session with a receiver, named by
 * its id.
 */
public abstract class Session {
    private final String sessionId;

    protected Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
