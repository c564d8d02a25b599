package c7;

import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class StringPairParcel {
    public static final Parcelable.Creator CREATOR = new android.support.v4.media.a_2(16);

    public final String first;
    public final String second;

    public StringPairParcel(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
