/*
 * An operation built on zzdp that stores a RemoteMediaPlayer, an array of MediaQueueItem, two
 * ints, a long and a JSONObject. When zza runs, it passes zzb() and these values to zzx, in the
 * same order they entered the constructor.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import com.google.android.gms.common.api.GoogleApiClient;

final class zzcq extends zzdp {
    public final RemoteMediaPlayer zzf;
    public final MediaQueueItem[] zza;
    public final int zzb;
    public final int zzc;
    public final long zzd;
    public final JSONObject zze;

    public zzcq(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient resultHolder, MediaQueueItem[] mediaQueueItemArr, int i, int i2, long j, JSONObject jSONObject) {
        super(remoteMediaPlayer, resultHolder);
        this.zzf = remoteMediaPlayer;
        this.zza = mediaQueueItemArr;
        this.zzb = i;
        this.zzc = i2;
        this.zzd = j;
        this.zze = jSONObject;
    }

    @Override
    public final void zza(com.google.android.gms.cast.internal.zzw castClient) {
        // The call goes through RemoteMediaPlayer.zzc(zzf), so the player given at construction,
        // not castClient, decides where the request is sent.
        RemoteMediaPlayer.zzc(this.zzf).zzx(zzb(), this.zza, this.zzb, this.zzc, this.zzd, this.zze);
    }
}
