/*
 * Rebuilds a MediaMetadata from a Parcel: a list read with WebImage.CREATOR at id 2, a Bundle at
 * id 3 and an int at id 4.
 */
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cymeren.client.SafeParcelReader;

import com.google.android.gms.common.images.WebImage;

public final class zzce implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        Bundle bundle = null;
        ArrayList arrayList = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                arrayList = SafeParcelReader.j(parcel, readInt, WebImage.CREATOR);
            } else if (c == 3) {
                bundle = SafeParcelReader.a(readInt, parcel);
            } else if (c != 4) {
                SafeParcelReader.D(readInt, parcel);
            } else {
                i = SafeParcelReader.z(readInt, parcel);
            }
        }
        SafeParcelReader.n(end, parcel);
        // When id 2 or id 3 is absent, null is passed for the list or the bundle; when id 4 is
        // absent, 0 is passed for the int.
        return new MediaMetadata(arrayList, bundle, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaMetadata[i];
    }
}
