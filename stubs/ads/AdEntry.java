package ads;

import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class AdEntry {
    public static final Parcelable.Creator CREATOR = new parcel.creators.ParcelCreator(29);

    public final String text;
    public final AdExtras extras;
    public final String tag;
    public final long seconds;

    public AdEntry(String text, AdExtras extras, String tag, long seconds) {
        this.text = text;
        this.extras = extras;
        this.tag = tag;
        this.seconds = seconds;
    }
}
