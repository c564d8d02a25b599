/*
 * No getters or setters, unlike the SDK.
 */
package com.google.android.gms.cast;

import android.os.Parcelable;

/**
 * Stand-in for the Cast SDK's TextTrackStyle (play-services-cast is not in the build). Its fields are
 * not read anywhere here: its creator passes over them.
 */
public class TextTrackStyle {
    public static final Parcelable.Creator CREATOR = new OpaqueParcelCreator(TextTrackStyle::new, TextTrackStyle[]::new);
}
