package service;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.ParcelWriter;

/**
 * Stand-in for Google Play services' Feature parcel (outside code, renamed): a feature's name,
 * family and version, written with the field ids that its creator (kind 22) reads.
 */
public final class FeatureInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new parcel.creators.ParcelCreator(22);

    public final String name;
    public final int family;
    public final long version;

    public FeatureInfo(String name, int family, long version) {
        this.name = name;
        this.family = family;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int pos = ParcelWriter.beginHeader(20293, dest);
        ParcelWriter.writeString(dest, 1, this.name);
        ParcelWriter.writeInt(dest, 2, this.family);
        ParcelWriter.writeLong(dest, 3, this.version);
        ParcelWriter.finishHeader(pos, dest);
    }
}
