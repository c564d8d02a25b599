package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;

/**
 * Stand-in for the Cast SDK's RemoteMediaPlayer (play-services-cast is not in the build): holds
 * the media control channel that its queued requests go through.
 */
public class RemoteMediaPlayer {
    private final zzw channel;

    public RemoteMediaPlayer(zzw channel) {
        this.channel = channel;
    }

    static zzw zzc(RemoteMediaPlayer player) {
        return player.channel;
    }
}
