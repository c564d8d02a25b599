/*
 * Rebuilds a MediaTrack from a Parcel, reading a long, two ints, five strings and a list returned
 * by h. The string at id 10 is not stored as read. It is handed to
 * CastUtils.jsonStringToJsonObject, and that result becomes the last constructor argument.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.CastUtils;

import java.util.ArrayList;

import app.cymeren.client.SafeParcelReader;

public final class zzcn implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        ArrayList arrayList = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        int i = 0;
        int i2 = 0;
        long j = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    j = SafeParcelReader.A(readInt, parcel);
                    break;
                case 3:
                    i = SafeParcelReader.z(readInt, parcel);
                    break;
                case 4:
                    str = SafeParcelReader.f(readInt, parcel);
                    break;
                case 5:
                    str2 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 6:
                    str3 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 7:
                    str4 = SafeParcelReader.f(readInt, parcel);
                    break;
                case 8:
                    i2 = SafeParcelReader.z(readInt, parcel);
                    break;
                case 9:
                    // Id 9 is read with h, and unlike the typed lists in the other readers, no
                    // element CREATOR is passed.
                    arrayList = SafeParcelReader.h(readInt, parcel);
                    break;
                case 10:
                    str5 = SafeParcelReader.f(readInt, parcel);
                    break;
                default:
                    SafeParcelReader.D(readInt, parcel);
                    break;
            }
        }
        SafeParcelReader.n(end, parcel);
        // str5 stays null when id 10 is missing and is converted only here. The other arguments
        // follow id order: j from id 2, i, four strings, i2 and the list.
        return new MediaTrack(j, i, str, str2, str3, str4, i2, arrayList, CastUtils.jsonStringToJsonObject(str5));
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaTrack[i];
    }
}
