/*
 * An operation built on zzdp that stores one MediaQueueItem with an int, a long and a JSONObject,
 * and hands them to zzw when zza runs.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import com.google.android.gms.common.api.GoogleApiClient;

final class zzcs extends zzdp {
    public final RemoteMediaPlayer zze;
    public final MediaQueueItem zza;
    public final int zzb;
    public final long zzc;
    public final JSONObject zzd;

    public zzcs(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient resultHolder, MediaQueueItem mediaQueueItem, int i, long j, JSONObject jSONObject) {
        super(remoteMediaPlayer, resultHolder);
        this.zze = remoteMediaPlayer;
        this.zza = mediaQueueItem;
        this.zzb = i;
        this.zzc = j;
        this.zzd = jSONObject;
    }

    @Override
    public final void zza(com.google.android.gms.cast.internal.zzw castClient) throws com.google.android.gms.cast.internal.zzao {
        // The single item is wrapped in a one-element array so it can go through the same zzw that
        // zzcr uses. The fixed slots here are 0 and 0, and the caller's long fills the sixth
        // position, where zzcr passes -1L.
        RemoteMediaPlayer.zzc(this.zze).zzw(zzb(), new MediaQueueItem[]{this.zza}, this.zzb, 0, 0, this.zzc, this.zzd);
    }
}
