/*
 * Builds a MediaQueueContainerMetadata from a Parcel, reading an int, a string, a list of
 * MediaMetadata, a list of WebImage and a double at ids 2 through 6. The constructor takes them in
 * that same id order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.cymeren.client.SafeParcelReader;

import com.google.android.gms.common.images.WebImage;

public final class zzcg implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.I(parcel);
        String str = null;
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        int i = 0;
        double d = 0.0d;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                i = SafeParcelReader.z(readInt, parcel);
            } else if (c == 3) {
                str = SafeParcelReader.f(readInt, parcel);
            } else if (c == 4) {
                // Both lists use the same reader call and differ only in the element creator, so
                // swapping MediaMetadata.CREATOR and WebImage.CREATOR would fill each list with
                // the wrong element type.
                arrayList = SafeParcelReader.j(parcel, readInt, MediaMetadata.CREATOR);
            } else if (c == 5) {
                arrayList2 = SafeParcelReader.j(parcel, readInt, WebImage.CREATOR);
            } else if (c != 6) {
                SafeParcelReader.D(readInt, parcel);
            } else {
                d = SafeParcelReader.w(readInt, parcel);
            }
        }
        SafeParcelReader.n(end, parcel);
        return new MediaQueueContainerMetadata(i, str, arrayList, arrayList2, d);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaQueueContainerMetadata[i];
    }
}
