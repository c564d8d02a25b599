package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Cast SDK's queued RemoteMediaPlayer request (play-services-cast is not in the
 * build): zza(channel) sends it; zzb() is the tracker that its answer is matched to.
 */
abstract class zzdp {
    final RemoteMediaPlayer player;
    final GoogleApiClient client;

    zzdp(RemoteMediaPlayer player, GoogleApiClient client) {
        this.player = player;
        this.client = client;
    }

    final Object zzb() {
        return this;
    }

    public abstract void zza(com.google.android.gms.cast.internal.zzw channel) throws com.google.android.gms.cast.internal.zzao;
}
