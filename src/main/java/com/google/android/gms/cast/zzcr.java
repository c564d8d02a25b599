/*
 * An operation built on zzdp that stores a RemoteMediaPlayer, an array of MediaQueueItem, an int
 * and a JSONObject for a later zzw call made when zza runs.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import com.google.android.gms.common.api.GoogleApiClient;

final class zzcr extends zzdp {
    public final RemoteMediaPlayer zzd;
    public final MediaQueueItem[] zza;
    public final int zzb;
    public final JSONObject zzc;

    public zzcr(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient resultHolder, MediaQueueItem[] mediaQueueItemArr, int i, JSONObject jSONObject) {
        super(remoteMediaPlayer, resultHolder);
        this.zzd = remoteMediaPlayer;
        this.zza = mediaQueueItemArr;
        this.zzb = i;
        this.zzc = jSONObject;
    }

    @Override
    public final void zza(com.google.android.gms.cast.internal.zzw castClient) throws com.google.android.gms.cast.internal.zzao {
        // Only the items, the int and the JSONObject come from the caller; the fourth to sixth
        // arguments are always the fixed values 0, -1 and -1L.
        RemoteMediaPlayer.zzc(this.zzd).zzw(zzb(), this.zza, this.zzb, 0, -1, -1L, this.zzc);
    }
}
