package com.google.android.gms.cast;

import u7.ResultHolder;

/**
 * A queued request that forwards a long array to the player's client when it runs.
 */
final class zzco extends zzdp {
    public final RemoteMediaPlayer zzb;
    public final long[] zza;

    public zzco(RemoteMediaPlayer remoteMediaPlayer, ResultHolder resultHolder, long[] jArr) {
        this.zzb = remoteMediaPlayer;
        this.zza = jArr;
        // The fields are set before the super call so that they are ready when the request runs.
        super(remoteMediaPlayer, resultHolder);
    }

    @Override
    public final void zza(com.google.android.gms.cast.internal.zzw castClient) throws com.google.android.gms.cast.internal.zzao {
        // Sends the stored array together with the value from zzb() through the player's client.
        RemoteMediaPlayer.zzc(this.zzb).zzD(zzb(), this.zza);
    }
}
