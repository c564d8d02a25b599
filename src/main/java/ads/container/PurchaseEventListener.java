/*
 * Parcelable.Creator whose kind picks the type: 0 gives DrmInitData, 1 gives SchemeData and any
 * other value gives SlowMotionData, both when reading and when making arrays.
 */
package ads.container;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator of this folder's parcelable types, chosen by kind. */
public final class PurchaseEventListener implements Parcelable.Creator {
    public final int kind;

    public PurchaseEventListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // The kind must match what the writer wrote, or the parcel's bytes are read as the wrong
        // type.
        switch (this.kind) {
            case 0:
                return new DrmInitData(in);
            case 1:
                return new SchemeData(in);
            default:
                // Reads a list using Segment's class loader, then wraps it in a new
                // SlowMotionData.
                return new SlowMotionData(in.readArrayList(Segment.class.getClassLoader()));
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new DrmInitData[size];
            case 1:
                return new SchemeData[size];
            default:
                return new SlowMotionData[size];
        }
    }
}
