package ads;

import android.os.Bundle;
import android.os.Parcelable;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class AdExtras {
    public static final Parcelable.Creator CREATOR = new parcel.creators.ParcelCreator(28);

    public final Bundle bundle;

    public AdExtras(Bundle bundle) {
        this.bundle = bundle;
    }
}
