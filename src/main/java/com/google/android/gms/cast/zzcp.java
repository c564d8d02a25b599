package com.google.android.gms.cast;

import u7.ResultHolder;

/**
 * A queued request that sends the stored text track style through the player's client.
 */
final class zzcp extends zzdp {
    public final RemoteMediaPlayer zzb;
    public final TextTrackStyle zza;

    public zzcp(RemoteMediaPlayer remoteMediaPlayer, ResultHolder resultHolder, TextTrackStyle textTrackStyle) {
        this.zzb = remoteMediaPlayer;
        this.zza = textTrackStyle;
        // The fields are assigned before the super call, so they are already set by the time the
        // base constructor runs.
        super(remoteMediaPlayer, resultHolder);
    }

    @Override
    public final void zza(com.google.android.gms.cast.internal.zzw castClient) throws com.google.android.gms.cast.internal.zzao {
        RemoteMediaPlayer.zzc(this.zzb).zzH(zzb(), this.zza);
    }
}
