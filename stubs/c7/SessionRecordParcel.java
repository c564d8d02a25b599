package c7;

import android.os.Bundle;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class SessionRecordParcel {
    public final String firstString;
    public final long longValue;
    public final ConnectionInfoParcel connectionInfo;
    public final Bundle bundle;
    public final String secondString;
    public final String thirdString;
    public final String fourthString;
    public final String fifthString;

    public SessionRecordParcel(String firstString, long longValue, ConnectionInfoParcel connectionInfo, Bundle bundle, String secondString, String thirdString, String fourthString, String fifthString) {
        this.firstString = firstString;
        this.longValue = longValue;
        this.connectionInfo = connectionInfo;
        this.bundle = bundle;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
    }
}
