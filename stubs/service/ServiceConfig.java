package service;

import android.os.IBinder;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ServiceConfig {
    public final String text;
    public final boolean enableA;
    public final boolean enableB;
    public final IBinder binder;
    public final boolean enableC;
    public final boolean enableD;

    public ServiceConfig(String text, boolean enableA, boolean enableB, IBinder binder, boolean enableC, boolean enableD) {
        this.text = text;
        this.enableA = enableA;
        this.enableB = enableB;
        this.binder = binder;
        this.enableC = enableC;
        this.enableD = enableD;
    }
}
