package requests;

import android.os.IBinder;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ClientRequest {
    public final int version;
    public final IBinder binder;
    public final service.ErrorInfo errorInfo;
    public final boolean enableA;
    public final boolean enableB;

    public ClientRequest(int version, IBinder binder, service.ErrorInfo errorInfo, boolean enableA, boolean enableB) {
        this.version = version;
        this.binder = binder;
        this.errorInfo = errorInfo;
        this.enableA = enableA;
        this.enableB = enableB;
    }
}
