/*
 * Builds an AdBreakStatus from a Parcel, reading longs at ids 2, 3 and 6 and strings at ids 4 and
 * 5; any missing id leaves its value at 0 or null.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.cymeren.client.SafeParcelReader;

public final class zzc implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        String str = null;
        String str2 = null;
        long j = 0;
        long j2 = 0;
        long j3 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                j = SafeParcelReader.A(readInt, parcel);
            } else if (c == 3) {
                j2 = SafeParcelReader.A(readInt, parcel);
            } else if (c == 4) {
                str = SafeParcelReader.f(readInt, parcel);
            } else if (c == 5) {
                str2 = SafeParcelReader.f(readInt, parcel);
            } else if (c != 6) {
                SafeParcelReader.D(readInt, parcel);
            } else {
                j3 = SafeParcelReader.A(readInt, parcel);
            }
        }
        SafeParcelReader.n(end, parcel);
        // The constructor takes j, j2, str, str2, j3 in ids 2 to 6 order, so the long from id 6
        // comes last.
        return new AdBreakStatus(j, j2, str, str2, j3);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AdBreakStatus[i];
    }
}
