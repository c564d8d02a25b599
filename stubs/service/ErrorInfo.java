package service;

import android.app.PendingIntent;
import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ErrorInfo {
    public static final Parcelable.Creator CREATOR = new parcel.creators.ParcelCreator(21);

    public final int version;
    public final int code;
    public final PendingIntent pendingIntent;
    public final String message;

    public ErrorInfo(int version, int code, PendingIntent pendingIntent, String message) {
        this.version = version;
        this.code = code;
        this.pendingIntent = pendingIntent;
        this.message = message;
    }
}
