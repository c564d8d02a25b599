// Stand-in for Play Billing's parcel helper: a presence flag followed by the parcelable.
package internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    /** Written before a parcelable to mark it present. */
    public static final int INIT_FLAG = 1;

    private ParcelUtils() {
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
