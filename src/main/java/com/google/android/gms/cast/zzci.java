/*
 * Reconstructs a MediaQueueData from a Parcel. It collects three strings, three ints, a long, a
 * boolean, a nested MediaQueueContainerMetadata and a list of MediaQueueItem. The locals are not
 * named in id order, so the link from each id to its constructor slot has to be read from the
 * switch, not from the names.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cymeren.client.SafeParcelReader;

public final class zzci implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        MediaQueueContainerMetadata mediaQueueContainerMetadata = null;
        ArrayList arrayList = null;
        long j = 0;
        boolean z = false;
        int i = 0;
        // i3 holds id 4 and i holds id 7, and i4 holds id 9; there is no i2.
        int i3 = 0;
        int i4 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    str = SafeParcelReader.f(readInt, parcel);
                    break;
                case 3:
                    str2 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 4:
                    i3 = SafeParcelReader.z(readInt, parcel);
                    break;
                case 5:
                    str3 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 6:
                    mediaQueueContainerMetadata = (MediaQueueContainerMetadata) SafeParcelReader.e(parcel, readInt, MediaQueueContainerMetadata.CREATOR);
                    break;
                case 7:
                    i = SafeParcelReader.z(readInt, parcel);
                    break;
                case 8:
                    arrayList = SafeParcelReader.j(parcel, readInt, MediaQueueItem.CREATOR);
                    break;
                case 9:
                    i4 = SafeParcelReader.z(readInt, parcel);
                    break;
                case 10:
                    j = SafeParcelReader.A(readInt, parcel);
                    break;
                case 11:
                    z = SafeParcelReader.v(readInt, parcel);
                    break;
                default:
                    SafeParcelReader.D(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.n(end, parcel);
        // Constructor order matches ids 2 to 11: i3 (id 4) is third and i (id 7) is sixth. For
        // example, a parcel with id 4 = 1 and id 7 = 5 passes 1 and then 5 in those slots.
        return new MediaQueueData(str, str2, i3, str3, mediaQueueContainerMetadata, i, arrayList, i4, j, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaQueueData[i];
    }
}
