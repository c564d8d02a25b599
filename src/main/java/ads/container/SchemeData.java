/*
 * Parcelable holder of one DRM scheme's UUID, MIME type and byte payload. The Parcel constructor
 * must read exactly what writeToParcel writes, in the same order: the UUID as two longs, then the
 * MIME type, then the bytes; reordering either side corrupts every instance rebuilt through
 * CREATOR.
 */
package ads.container;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Arrays;
import java.util.UUID;

/** DRM data of one scheme. */
public final class SchemeData implements Parcelable {
    public static final Parcelable.Creator<SchemeData> CREATOR = new PurchaseEventListener(1);

    public final UUID uuid;
    public final String mimeType;
    public final byte[] data;

    public SchemeData(Parcel in) {
        // The most significant bits come first, matching writeToParcel.
        this.uuid = new UUID(in.readLong(), in.readLong());
        this.mimeType = in.readString();
        this.data = in.createByteArray();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SchemeData)) {
            return false;
        }
        SchemeData other = (SchemeData) o;
        return this.uuid.equals(other.uuid) && PlatformUtil.areEqual(this.mimeType, other.mimeType)
                && Arrays.equals(this.data, other.data);
    }

    @Override
    public int hashCode() {
        // mimeType is left out, which still agrees with equals: objects equal there share uuid and
        // data, so their hashes match.
        return this.uuid.hashCode() * 31 + Arrays.hashCode(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.uuid.getMostSignificantBits());
        out.writeLong(this.uuid.getLeastSignificantBits());
        out.writeString(this.mimeType);
        out.writeByteArray(this.data);
    }
}
