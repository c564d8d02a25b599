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

    public MediaMetadata(int mediaType) {
        this(new java.util.ArrayList(), new Bundle(), mediaType);
    }

    /**
     * No key check here; the SDK throws IllegalArgumentException for a null or empty key or a
     * non-string predefined one.
     */
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public void addImage(com.google.android.gms.common.images.WebImage image) {
        images.add(image);
    }

    public boolean hasImages() {
        return images != null && !images.isEmpty();
    }

    public List<com.google.android.gms.common.images.WebImage> getImages() {
        return images;
    }
}
