package y6;

import android.os.IBinder;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class BooleanBinderPairExtra {
    public final boolean flag;
    public final IBinder binder;
    public final IBinder secondBinder;

    public BooleanBinderPairExtra(boolean flag, IBinder binder, IBinder secondBinder) {
        this.flag = flag;
        this.binder = binder;
        this.secondBinder = secondBinder;
    }
}
