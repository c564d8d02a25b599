/*
 * Unlike the SDK class, it is not Parcelable and has no getters.
 */
package com.google.android.gms.cast;

import android.os.Parcelable;

/**
 * Stand-in for the Cast SDK's MediaLiveSeekableRange (play-services-cast is not in the build): the fields that
 * its creator zzbz reads, set through the package-private constructor as in the SDK.
 */
public class MediaLiveSeekableRange {
    public static final Parcelable.Creator CREATOR = new zzbz();

    final long startTime;
    final long endTime;
    final boolean isMovingWindow;
    final boolean isLiveDone;

    MediaLiveSeekableRange(long startTime, long endTime, boolean isMovingWindow, boolean isLiveDone) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.isMovingWindow = isMovingWindow;
        this.isLiveDone = isLiveDone;
    }
}
