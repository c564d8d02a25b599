/*
 * Reconstructs a MediaLoadRequestData from a Parcel. The data holds nested MediaInfo and
 * MediaQueueData objects read through their own CREATORs, an optional Boolean, a long array, a
 * double, two longs and five strings. Id 4 is decoded by hand so that the Boolean can stay null,
 * unlike the primitive booleans returned by v in the other readers.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.cymeren.client.SafeParcelReader;

public final class zzcc implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        MediaInfo mediaInfo = null;
        MediaQueueData mediaQueueData = null;
        // Boxed so that an absent or zero-size id-4 field stays null and can be told apart from an
        // explicit false.
        Boolean bool = null;
        long[] jArr = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        long j = 0;
        long j2 = 0;
        double d = 0.0d;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    mediaInfo = (MediaInfo) SafeParcelReader.e(parcel, readInt, MediaInfo.CREATOR);
                    break;
                case 3:
                    mediaQueueData = (MediaQueueData) SafeParcelReader.e(parcel, readInt, MediaQueueData.CREATOR);
                    break;
                case 4:
                    // A size of 0 for id 4 leaves bool null. Otherwise L is called with the size
                    // and 4, and one int is read, where any nonzero value becomes TRUE: 0 gives
                    // FALSE and 7 gives TRUE.
                    int size = SafeParcelReader.B(readInt, parcel);
                    if (size != 0) {
                        SafeParcelReader.L(parcel, size, 4);
                        bool = Boolean.valueOf(parcel.readInt() != 0);
                        break;
                    } else {
                        bool = null;
                        break;
                    }
                case 5:
                    j = SafeParcelReader.A(readInt, parcel);
                    break;
                case 6:
                    d = SafeParcelReader.w(readInt, parcel);
                    break;
                case 7:
                    jArr = SafeParcelReader.d(readInt, parcel);
                    break;
                case 8:
                    str = SafeParcelReader.f(readInt, parcel);
                    break;
                case 9:
                    str2 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 10:
                    str3 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 11:
                    str4 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 12:
                    str5 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 13:
                    j2 = SafeParcelReader.A(readInt, parcel);
                    break;
                default:
                    SafeParcelReader.D(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.n(end, parcel);
        // Arguments follow id order: d from id 6 comes after j from id 5, jArr from id 7 comes
        // after d, and j2 from id 13 is last.
        return new MediaLoadRequestData(mediaInfo, mediaQueueData, bool, j, d, jArr, str, str2, str3, str4, str5, j2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaLoadRequestData[i];
    }
}
