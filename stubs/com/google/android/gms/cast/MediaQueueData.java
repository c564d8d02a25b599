/*
 * Unlike the SDK class, it is not Parcelable and has no Builder or getters.
 */
package com.google.android.gms.cast;

import android.os.Parcelable;
import java.util.List;

/**
 * Stand-in for the Cast SDK's MediaQueueData (play-services-cast is not in the build): the fields that
 * its creator zzci reads, set through the package-private constructor as in the SDK.
 */
public class MediaQueueData {
    public static final Parcelable.Creator CREATOR = new zzci();

    final String queueId;
    final String entity;
    final int queueType;
    final String name;
    final MediaQueueContainerMetadata containerMetadata;
    final int repeatMode;
    final List items;
    final int startIndex;
    final long startTime;
    final boolean shuffle;

    MediaQueueData(String queueId, String entity, int queueType, String name, MediaQueueContainerMetadata containerMetadata, int repeatMode, List items, int startIndex, long startTime, boolean shuffle) {
        this.queueId = queueId;
        this.entity = entity;
        this.queueType = queueType;
        this.name = name;
        this.containerMetadata = containerMetadata;
        this.repeatMode = repeatMode;
        this.items = items;
        this.startIndex = startIndex;
        this.startTime = startTime;
        this.shuffle = shuffle;
    }
}
