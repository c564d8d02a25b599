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
        return new SlowMotionData(in.readArrayList(Segment.class.getClassLoader()));
    }

    @Override
    public Object[] newArray(int size) {
        return new SlowMotionData[size];
    }
}
