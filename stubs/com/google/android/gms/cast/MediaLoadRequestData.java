/*
 * Unlike the SDK class, it is not Parcelable and has no Builder or getters, so only its creator
 * builds one.
 */
package com.google.android.gms.cast;

import android.os.Parcelable;

/**
 * Stand-in for the Cast SDK's MediaLoadRequestData (play-services-cast is not in the build): the fields that
 * its creator zzcc reads, set through the package-private constructor as in the SDK.
 */
public class MediaLoadRequestData {
    public static final Parcelable.Creator CREATOR = new zzcc();

    final MediaInfo mediaInfo;
    final MediaQueueData queueData;
    final Boolean autoplay;
    final long currentTime;
    final double playbackRate;
    final long[] activeTrackIds;
    final String customDataJson;
    final String credentials;
    final String credentialsType;
    final String atvCredentials;
    final String atvCredentialsType;
    final long requestId;

    MediaLoadRequestData(MediaInfo mediaInfo, MediaQueueData queueData, Boolean autoplay, long currentTime, double playbackRate, long[] activeTrackIds, String customDataJson, String credentials, String credentialsType, String atvCredentials, String atvCredentialsType, long requestId) {
        this.mediaInfo = mediaInfo;
        this.queueData = queueData;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
        this.activeTrackIds = activeTrackIds;
        this.customDataJson = customDataJson;
        this.credentials = credentials;
        this.credentialsType = credentialsType;
        this.atvCredentials = atvCredentials;
        this.atvCredentialsType = atvCredentialsType;
        this.requestId = requestId;
    }
}
