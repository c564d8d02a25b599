/*
 * Rebuilds a MediaStatus from a Parcel, gathering twenty-one values at ids 2 to 22. These include
 * nested MediaInfo, AdBreakStatus, VideoInfo, MediaLiveSeekableRange and MediaQueueData objects
 * and a list of MediaQueueItem, each read through its own CREATOR. The locals are declared in a
 * different order from the ids, while the constructor takes them in id order, so the switch is the
 * only place that ties an id to its slot.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cymeren.client.SafeParcelReader;

public final class zzcm implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        MediaInfo mediaInfo = null;
        int i = 0;
        double d = 0.0d;
        double d2 = 0.0d;
        long[] jArr = null;
        String str = null;
        ArrayList arrayList = null;
        AdBreakStatus adBreakStatus = null;
        VideoInfo videoInfo = null;
        MediaLiveSeekableRange mediaLiveSeekableRange = null;
        MediaQueueData mediaQueueData = null;
        // Primitive locals default to 0 or false, so a MediaStatus built from a parcel missing,
        // for example, id 18 gets false for z2.
        int i2 = 0;
        boolean z = false;
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        boolean z2 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    mediaInfo = (MediaInfo) SafeParcelReader.e(parcel, readInt, MediaInfo.CREATOR);
                    break;
                case 3:
                    // Id 3 fills j3, not j; the long at id 8 goes to j and the one at id 9 goes to
                    // j2.
                    j3 = SafeParcelReader.A(readInt, parcel);
                    break;
                case 4:
                    i = SafeParcelReader.z(readInt, parcel);
                    break;
                case 5:
                    d = SafeParcelReader.w(readInt, parcel);
                    break;
                case 6:
                    i2 = SafeParcelReader.z(readInt, parcel);
                    break;
                case 7:
                    i3 = SafeParcelReader.z(readInt, parcel);
                    break;
                case 8:
                    j = SafeParcelReader.A(readInt, parcel);
                    break;
                case 9:
                    j2 = SafeParcelReader.A(readInt, parcel);
                    break;
                case 10:
                    d2 = SafeParcelReader.w(readInt, parcel);
                    break;
                case 11:
                    z = SafeParcelReader.v(readInt, parcel);
                    break;
                case 12:
                    jArr = SafeParcelReader.d(readInt, parcel);
                    break;
                case 13:
                    i4 = SafeParcelReader.z(readInt, parcel);
                    break;
                case 14:
                    i5 = SafeParcelReader.z(readInt, parcel);
                    break;
                case 15:
                    str = SafeParcelReader.f(readInt, parcel);
                    break;
                case 16:
                    i6 = SafeParcelReader.z(readInt, parcel);
                    break;
                case 17:
                    arrayList = SafeParcelReader.j(parcel, readInt, MediaQueueItem.CREATOR);
                    break;
                case 18:
                    z2 = SafeParcelReader.v(readInt, parcel);
                    break;
                case 19:
                    adBreakStatus = (AdBreakStatus) SafeParcelReader.e(parcel, readInt, AdBreakStatus.CREATOR);
                    break;
                case 20:
                    videoInfo = (VideoInfo) SafeParcelReader.e(parcel, readInt, VideoInfo.CREATOR);
                    break;
                case 21:
                    mediaLiveSeekableRange = (MediaLiveSeekableRange) SafeParcelReader.e(parcel, readInt, MediaLiveSeekableRange.CREATOR);
                    break;
                case 22:
                    mediaQueueData = (MediaQueueData) SafeParcelReader.e(parcel, readInt, MediaQueueData.CREATOR);
                    break;
                default:
                    SafeParcelReader.D(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.n(end, parcel);
        // Arguments run in id order: j3 from id 3 is second, while j and j2 from ids 8 and 9 are
        // seventh and eighth. For example, a parcel holding only id 3 = 500 yields
        // MediaStatus(null, 500, 0, 0.0, ...) with nulls, zeros and false after that.
        return new MediaStatus(mediaInfo, j3, i, d, i2, i3, j, j2, d2, z, jArr, i4, i5, str, i6, arrayList, z2, adBreakStatus, videoInfo, mediaLiveSeekableRange, mediaQueueData);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaStatus[i];
    }
}
