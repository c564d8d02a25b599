package c7;

import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class StringValueParcel {
    public static final Parcelable.Creator CREATOR = new android.support.v4.media.a_2(21);

    public final String value;

    public StringValueParcel(String value) {
        this.value = value;
    }
}
