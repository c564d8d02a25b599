package com.google.android.gms.cast;

import android.os.Parcelable;

/**
 * Stand-in for the Cast SDK's MediaQueueItem (play-services-cast is not in the build): the fields that
 * its creator zzck reads, set through the package-private constructor as in the SDK.
 */
public class MediaQueueItem {
    public static final Parcelable.Creator CREATOR = new zzck();

    final MediaInfo media;
    final int itemId;
    final boolean autoplay;
    final double startTime;
    final double playbackDuration;
    final double preloadTime;
    final long[] activeTrackIds;
    final String customDataJson;

    MediaQueueItem(MediaInfo media, int itemId, boolean autoplay, double startTime, double playbackDuration, double preloadTime, long[] activeTrackIds, String customDataJson) {
        this.media = media;
        this.itemId = itemId;
        this.autoplay = autoplay;
        this.startTime = startTime;
        this.playbackDuration = playbackDuration;
        this.preloadTime = preloadTime;
        this.activeTrackIds = activeTrackIds;
        this.customDataJson = customDataJson;
    }
}
