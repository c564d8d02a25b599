package com.google.android.gms.cast;

import android.os.Parcelable;

/**
 * Stand-in for the Cast SDK's AdBreakStatus (play-services-cast is not in the build): the fields that
 * its creator zzc reads, set through the package-private constructor as in the SDK.
 */
public class AdBreakStatus {
    public static final Parcelable.Creator CREATOR = new zzc();

    final long currentBreakTime;
    final long currentBreakClipTime;
    final String breakId;
    final String breakClipId;
    final long whenSkippable;

    AdBreakStatus(long currentBreakTime, long currentBreakClipTime, String breakId, String breakClipId, long whenSkippable) {
        this.currentBreakTime = currentBreakTime;
        this.currentBreakClipTime = currentBreakClipTime;
        this.breakId = breakId;
        this.breakClipId = breakClipId;
        this.whenSkippable = whenSkippable;
    }
}
