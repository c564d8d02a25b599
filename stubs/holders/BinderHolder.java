package holders;

import android.os.IBinder;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class BinderHolder {
    public final IBinder binder;

    public BinderHolder(IBinder binder) {
        this.binder = binder;
    }
}
