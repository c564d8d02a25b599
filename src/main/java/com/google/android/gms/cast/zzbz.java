/*
 * Reads a MediaLiveSeekableRange from a Parcel: two longs from ids 2 and 3 and two booleans from
 * ids 4 and 5, then builds the object with them in that id order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.cymeren.client.SafeParcelReader;

public final class zzbz implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        boolean z = false;
        boolean z2 = false;
        long j = 0;
        long j2 = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                j = SafeParcelReader.A(readInt, parcel);
            } else if (c == 3) {
                j2 = SafeParcelReader.A(readInt, parcel);
            } else if (c == 4) {
                z = SafeParcelReader.v(readInt, parcel);
            } else if (c != 5) {
                SafeParcelReader.D(readInt, parcel);
            } else {
                z2 = SafeParcelReader.v(readInt, parcel);
            }
        }
        SafeParcelReader.n(end, parcel);
        return new MediaLiveSeekableRange(j, j2, z, z2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaLiveSeekableRange[i];
    }
}
