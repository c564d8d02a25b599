package consent;

import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class ConsentInfo {
    public static final Parcelable.Creator CREATOR = new parcel.creators.ParcelCreator(1);

    public final String text;
    public final int first;
    public final int second;
    public final boolean enableA;
    public final boolean enableB;

    public ConsentInfo(String text, int first, int second, boolean enableA, boolean enableB) {
        this.text = text;
        this.first = first;
        this.second = second;
        this.enableA = enableA;
        this.enableB = enableB;
    }
}
