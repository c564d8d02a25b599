/*
 * An operation built on zzdp that keeps a RemoteMediaPlayer and a long array; when zza runs, it
 * passes zzb() and that array to zzD on the object that RemoteMediaPlayer.zzc returns.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

final class zzco extends zzdp {
    public final RemoteMediaPlayer zzb;
    public final long[] zza;

    public zzco(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient resultHolder, long[] jArr) {
        super(remoteMediaPlayer, resultHolder);
        this.zzb = remoteMediaPlayer;
        this.zza = jArr;
    }

    @Override
    public final void zza(com.google.android.gms.cast.internal.zzw castClient) throws com.google.android.gms.cast.internal.zzao {
        RemoteMediaPlayer.zzc(this.zzb).zzD(zzb(), this.zza);
    }
}
