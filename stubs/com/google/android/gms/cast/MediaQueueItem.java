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

    public MediaInfo getMedia() {
        return media;
    }

    public int getItemId() {
        return itemId;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public static class Builder {
        private final MediaInfo media;
        private boolean autoplay = true;
        private double preloadTime;

        /**
         * Null media is accepted here; the SDK Builder throws IllegalArgumentException.
         */
        public Builder(MediaInfo media) {
            this.media = media;
        }

        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        public Builder setPreloadTime(double preloadTime) {
            this.preloadTime = preloadTime;
            return this;
        }

        public MediaQueueItem build() {
            // The SDK Builder also sets the start time, playback duration, active tracks and
            // custom data; here they keep these fixed values.
            return new MediaQueueItem(media, 0, autoplay, 0, Double.POSITIVE_INFINITY, preloadTime, null, null);
        }
    }
}
