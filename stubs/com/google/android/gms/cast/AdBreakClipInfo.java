package com.google.android.gms.cast;

import android.os.Parcelable;

/**
 * Stand-in for the Cast SDK's AdBreakClipInfo (play-services-cast is not in the build). Its fields are
 * not read anywhere here: its creator passes over them.
 */
public class AdBreakClipInfo {
    public static final Parcelable.Creator CREATOR = new OpaqueParcelCreator(AdBreakClipInfo::new, AdBreakClipInfo[]::new);
}
