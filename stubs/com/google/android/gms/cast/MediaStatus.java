/*
 * Only getPlayerState can be read here; the SDK class has many more getters and is Parcelable.
 */
package com.google.android.gms.cast;

import android.os.Parcelable;
import java.util.List;

/**
 * Stand-in for the Cast SDK's MediaStatus (play-services-cast is not in the build): the fields that
 * its creator zzcm reads, set through the package-private constructor as in the SDK.
 */
public class MediaStatus {
    public static final Parcelable.Creator CREATOR = new zzcm();

    final MediaInfo mediaInfo;
    final long mediaSessionId;
    final int currentItemId;
    final double playbackRate;
    final int playerState;
    final int idleReason;
    final long streamPosition;
    final long supportedMediaCommands;
    final double volume;
    final boolean isMute;
    final long[] activeTrackIds;
    final int loadingItemId;
    final int preloadedItemId;
    final String customDataJson;
    final int repeatMode;
    final List queueItems;
    final boolean isPlayingAd;
    final AdBreakStatus adBreakStatus;
    final VideoInfo videoInfo;
    final MediaLiveSeekableRange liveSeekableRange;
    final MediaQueueData queueData;

    MediaStatus(MediaInfo mediaInfo, long mediaSessionId, int currentItemId, double playbackRate, int playerState, int idleReason, long streamPosition, long supportedMediaCommands, double volume, boolean isMute, long[] activeTrackIds, int loadingItemId, int preloadedItemId, String customDataJson, int repeatMode, List queueItems, boolean isPlayingAd, AdBreakStatus adBreakStatus, VideoInfo videoInfo, MediaLiveSeekableRange liveSeekableRange, MediaQueueData queueData) {
        this.mediaInfo = mediaInfo;
        this.mediaSessionId = mediaSessionId;
        this.currentItemId = currentItemId;
        this.playbackRate = playbackRate;
        this.playerState = playerState;
        this.idleReason = idleReason;
        this.streamPosition = streamPosition;
        this.supportedMediaCommands = supportedMediaCommands;
        this.volume = volume;
        this.isMute = isMute;
        this.activeTrackIds = activeTrackIds;
        this.loadingItemId = loadingItemId;
        this.preloadedItemId = preloadedItemId;
        this.customDataJson = customDataJson;
        this.repeatMode = repeatMode;
        this.queueItems = queueItems;
        this.isPlayingAd = isPlayingAd;
        this.adBreakStatus = adBreakStatus;
        this.videoInfo = videoInfo;
        this.liveSeekableRange = liveSeekableRange;
        this.queueData = queueData;
    }

    /** The status that a receiver reports for its current item (the Cast receiver stand-in's). */
    public MediaStatus(MediaInfo mediaInfo, int currentItemId, int playerState, long streamPosition, List queueItems) {
        // These values are fixed, while the SDK reports what the receiver sends: session id 1,
        // rate and volume 1.0, unmuted, idle reason 0 and no supported commands.
        this(mediaInfo, 1, currentItemId, 1.0, playerState, 0, streamPosition, 0, 1.0, false, null, 0, 0, null, 0,
                queueItems, false, null, null, null, null);
    }

    public int getPlayerState() {
        return playerState;
    }
}
