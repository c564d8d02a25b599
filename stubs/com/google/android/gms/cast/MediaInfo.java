/*
 * Unlike the SDK class, this does not implement Parcelable and has no getters for tracks, custom
 * data, ads or the later fields; only the five that the Builder sets can be read.
 */
package com.google.android.gms.cast;

import android.os.Parcelable;
import java.util.List;

/**
 * Stand-in for the Cast SDK's MediaInfo (play-services-cast is not in the build): the fields that
 * its creator zzby reads, set through the package-private constructor as in the SDK.
 */
public class MediaInfo {
    public static final Parcelable.Creator CREATOR = new zzby();

    final String contentId;
    final int streamType;
    final String contentType;
    final MediaMetadata metadata;
    final long streamDuration;
    final List mediaTracks;
    final TextTrackStyle textTrackStyle;
    final String customDataJson;
    final List adBreaks;
    final List adBreakClips;
    final String entity;
    final VastAdsRequest vmapAdsRequest;
    final long startAbsoluteTime;
    final String contentUrl;
    final String hlsSegmentFormat;
    final String hlsVideoSegmentFormat;
    final String extraString;

    MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata, long streamDuration, List mediaTracks, TextTrackStyle textTrackStyle, String customDataJson, List adBreaks, List adBreakClips, String entity, VastAdsRequest vmapAdsRequest, long startAbsoluteTime, String contentUrl, String hlsSegmentFormat, String hlsVideoSegmentFormat, String extraString) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.metadata = metadata;
        this.streamDuration = streamDuration;
        this.mediaTracks = mediaTracks;
        this.textTrackStyle = textTrackStyle;
        this.customDataJson = customDataJson;
        this.adBreaks = adBreaks;
        this.adBreakClips = adBreakClips;
        this.entity = entity;
        this.vmapAdsRequest = vmapAdsRequest;
        this.startAbsoluteTime = startAbsoluteTime;
        this.contentUrl = contentUrl;
        this.hlsSegmentFormat = hlsSegmentFormat;
        this.hlsVideoSegmentFormat = hlsVideoSegmentFormat;
        this.extraString = extraString;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getContentType() {
        return contentType;
    }

    public MediaMetadata getMetadata() {
        return metadata;
    }

    public long getStreamDuration() {
        return streamDuration;
    }

    public static class Builder {
        private final String contentId;
        private int streamType = -1;
        private String contentType;
        private MediaMetadata metadata;
        private long streamDuration = -1;

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder setStreamDuration(long streamDuration) {
            this.streamDuration = streamDuration;
            return this;
        }

        public MediaInfo build() {
            // The SDK Builder also sets tracks, text style and custom data; here they are always
            // null, and the start time is always -1.
            return new MediaInfo(contentId, streamType, contentType, metadata, streamDuration, null, null, null,
                    null, null, null, null, -1, null, null, null, null);
        }
    }
}
