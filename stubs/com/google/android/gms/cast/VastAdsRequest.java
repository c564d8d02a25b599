/*
 * No getters, unlike the SDK class.
 */
package com.google.android.gms.cast;

import android.os.Parcelable;

/**
 * Stand-in for the Cast SDK's VastAdsRequest (play-services-cast is not in the build). Its fields are
 * not read anywhere here: its creator passes over them.
 */
public class VastAdsRequest {
    public static final Parcelable.Creator CREATOR = new OpaqueParcelCreator(VastAdsRequest::new, VastAdsRequest[]::new);
}
