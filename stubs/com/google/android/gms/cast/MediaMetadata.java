package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcelable;
import java.util.List;

/**
 * Stand-in for the Cast SDK's MediaMetadata (play-services-cast is not in the build): the fields that
 * its creator zzce reads, set through the package-private constructor as in the SDK.
 */
public class MediaMetadata {
    public static final Parcelable.Creator CREATOR = new zzce();

    final List images;
    final Bundle bundle;
    final int mediaType;

    MediaMetadata(List images, Bundle bundle, int mediaType) {
        this.images = images;
        this.bundle = bundle;
        this.mediaType = mediaType;
    }
}
