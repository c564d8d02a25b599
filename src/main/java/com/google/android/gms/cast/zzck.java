/*
 * Reads a MediaQueueItem from a Parcel: a nested MediaInfo at id 2, an int at 3, a boolean at 4,
 * three doubles at 5 to 7, a long array at 8 and a string at 9.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.cymeren.client.SafeParcelReader;

public final class zzck implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        MediaInfo mediaInfo = null;
        long[] jArr = null;
        String str = null;
        int i = 0;
        boolean z = false;
        // Each of the three doubles defaults to 0.0 when its id is missing, and only the id
        // separates them: 5 fills d, 6 fills d2 and 7 fills d3.
        double d = 0.0d;
        double d2 = 0.0d;
        double d3 = 0.0d;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    mediaInfo = (MediaInfo) SafeParcelReader.e(parcel, readInt, MediaInfo.CREATOR);
                    break;
                case 3:
                    i = SafeParcelReader.z(readInt, parcel);
                    break;
                case 4:
                    z = SafeParcelReader.v(readInt, parcel);
                    break;
                case 5:
                    d = SafeParcelReader.w(readInt, parcel);
                    break;
                case 6:
                    d2 = SafeParcelReader.w(readInt, parcel);
                    break;
                case 7:
                    d3 = SafeParcelReader.w(readInt, parcel);
                    break;
                case 8:
                    jArr = SafeParcelReader.d(readInt, parcel);
                    break;
                case 9:
                    str = SafeParcelReader.f(readInt, parcel);
                    break;
                default:
                    SafeParcelReader.D(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.n(end, parcel);
        // Arguments follow id order 2 through 9, so moving d, d2 or d3 in this call would swap
        // values between parameters of the same type without any compile error.
        return new MediaQueueItem(mediaInfo, i, z, d, d2, d3, jArr, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaQueueItem[i];
    }
}
