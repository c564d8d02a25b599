/*
 * Unlike the SDK class, it is not Parcelable and has no Builder or getters.
 */
package com.google.android.gms.cast;

import android.os.Parcelable;
import java.util.List;

/**
 * Stand-in for the Cast SDK's MediaQueueContainerMetadata (play-services-cast is not in the build): the fields that
 * its creator zzcg reads, set through the package-private constructor as in the SDK.
 */
public class MediaQueueContainerMetadata {
    public static final Parcelable.Creator CREATOR = new zzcg();

    final int containerType;
    final String title;
    final List sections;
    final List containerImages;
    final double containerDuration;

    MediaQueueContainerMetadata(int containerType, String title, List sections, List containerImages, double containerDuration) {
        this.containerType = containerType;
        this.title = title;
        this.sections = sections;
        this.containerImages = containerImages;
        this.containerDuration = containerDuration;
    }
}
