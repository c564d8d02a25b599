package service;

import android.os.IBinder;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ServiceState {
    public final String text;
    public final IBinder binder;
    public final boolean flag;
    public final boolean enableA;

    public ServiceState(String text, IBinder binder, boolean flag, boolean enableA) {
        this.text = text;
        this.binder = binder;
        this.flag = flag;
        this.enableA = enableA;
    }
}
