package c7;

import android.os.IBinder;
import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ConnectionInfoParcel {
    public static final Parcelable.Creator CREATOR = new android.support.v4.media.a_2(19);

    public final int code;
    public final String first;
    public final String second;
    public final ConnectionInfoParcel nested;
    public final IBinder binder;

    public ConnectionInfoParcel(int code, String first, String second, ConnectionInfoParcel nested, IBinder binder) {
        this.code = code;
        this.first = first;
        this.second = second;
        this.nested = nested;
        this.binder = binder;
    }
}
