package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.UUID;

/**
 * Stand-in for the Cast framework's CastSession (see CastContext): a session on one Cast device,
 * with the media client of the receiver's player.
 */
public class CastSession extends Session {
    private final CastDevice castDevice;
    private final RemoteMediaClient remoteMediaClient;

    CastSession(CastDevice castDevice) {
        super(UUID.randomUUID().toString());
        this.castDevice = castDevice;
        this.remoteMediaClient = new RemoteMediaClient();
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    /**
     * Never null here; the SDK returns null when the session is not connected.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    @Override
    public String toString() {
        return "CastSession{" + getSessionId() + " on " + castDevice.getFriendlyName() + "}";
    }
}
