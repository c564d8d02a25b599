/*
 * An operation built on zzdp that keeps a RemoteMediaPlayer and a TextTrackStyle; when zza runs,
 * it passes zzb() and the style to zzH on the object that RemoteMediaPlayer.zzc returns for that
 * player.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.GoogleApiClient;

final class zzcp extends zzdp {
    public final RemoteMediaPlayer zzb;
    public final TextTrackStyle zza;

    public zzcp(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient resultHolder, TextTrackStyle textTrackStyle) {
        super(remoteMediaPlayer, resultHolder);
        this.zzb = remoteMediaPlayer;
        this.zza = textTrackStyle;
    }

    @Override
    public final void zza(com.google.android.gms.cast.internal.zzw castClient) throws com.google.android.gms.cast.internal.zzao {
        RemoteMediaPlayer.zzc(this.zzb).zzH(zzb(), this.zza);
    }
}
