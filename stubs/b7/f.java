package b7;

import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class f {
    public static final Parcelable.Creator CREATOR = new parcel.creators.ParcelCreator(3);

    public final boolean enableA;
    public final boolean enableB;
    public final String id;
    public final boolean enableC;
    public final float value;
    public final int flag;
    public final boolean enableD;
    public final boolean enableE;
    public final boolean enableF;

    public f(boolean enableA, boolean enableB, String id, boolean enableC, float value, int flag, boolean enableD, boolean enableE, boolean enableF) {
        this.enableA = enableA;
        this.enableB = enableB;
        this.id = id;
        this.enableC = enableC;
        this.value = value;
        this.flag = flag;
        this.enableD = enableD;
        this.enableE = enableE;
        this.enableF = enableF;
    }
}
