package requests;

import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class AuthRequest {
    public static final Parcelable.Creator CREATOR = new parcel.creators.ParcelCreator(16);

    public final int first;
    public final int second;
    public final int third;
    public final boolean enableA;
    public final boolean enableB;

    public AuthRequest(int first, int second, int third, boolean enableA, boolean enableB) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.enableA = enableA;
        this.enableB = enableB;
    }
}
