package y6;

import android.os.IBinder;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class BooleanBinderPair {
    public final boolean flag;
    public final IBinder binder;

    public BooleanBinderPair(boolean flag, IBinder binder) {
        this.flag = flag;
        this.binder = binder;
    }
}
