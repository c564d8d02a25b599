/*
 * Holds DRM initialization data: an optional scheme type and an array of SchemeData, and writes
 * both to a Parcel. The varargs constructor sorts the array with the class's own compare. The
 * Parcel constructor reads back the array in the order it was written. equals and the lazily
 * cached hashCode cover the type and the array contents. withSchemaType returns a new instance
 * sharing the same array when the type differs.
 */
package ads.container;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.UUID;

public final class DrmInitData implements Comparator, Parcelable {
    public static final Parcelable.Creator<DrmInitData> CREATOR = new PurchaseEventListener(0);

    /**
     * 0 means not computed yet, so a real hash of 0 is recomputed on every call.
     */
    public int cachedHash;

    public final int count;

    public final String schemaType;

    public final SchemeData[] schemaData;

    public DrmInitData(Parcel parcel) {
        this.schemaType = parcel.readString();
        SchemeData[] schemeDataArray = (SchemeData[]) parcel.createTypedArray(SchemeData.CREATOR);
        this.schemaData = schemeDataArray;
        this.count = this.schemaData.length;
    }

    /**
     * Pass copy = true to clone the array; with false the caller's array is sorted in place and kept.
     */
    public DrmInitData(String schemaType, boolean copy, SchemeData... schemeDataArray) {
        this.schemaType = schemaType;
        if (copy) {
            schemeDataArray = (SchemeData[]) schemeDataArray.clone();
        }
        this.schemaData = schemeDataArray;
        this.count = schemeDataArray.length;
        Arrays.sort(schemeDataArray, this);
    }

    public final DrmInitData withSchemaType(String str) {
        if (PlatformUtil.areEqual(this.schemaType, str)) {
            return this;
        }
        // copy = false shares this instance's array, which is already sorted, so sorting it again
        // in place leaves its order unchanged.
        return new DrmInitData(str, false, this.schemaData);
    }

    /**
     * Returns 0 when both entries have the COMMON UUID and 1 when only the first has it. Otherwise
     * it falls back to UUID.compareTo on the two UUIDs.
     */
    public final int compare(Object obj, Object obj2) {
        SchemeData first = (SchemeData) obj;
        SchemeData second = (SchemeData) obj2;
        UUID uuid = DrmUuids.COMMON;
        if (uuid.equals(first.uuid)) {
            if (uuid.equals(second.uuid)) {
                return 0;
            }
            return 1;
        }
        return first.uuid.compareTo(second.uuid);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && DrmInitData.class == obj.getClass()) {
            DrmInitData drmInitData = (DrmInitData) obj;
            return PlatformUtil.areEqual(this.schemaType, drmInitData.schemaType) && Arrays.equals(this.schemaData, drmInitData.schemaData);
        }
        return false;
    }

    public final int hashCode() {
        int i = this.cachedHash;
        if (i == 0) {
            int i2 = 0;
            String str = this.schemaType;
            if (str != null) {
                i2 = str.hashCode();
            }
            // Example: a null type contributes 0, so the result is just the element-wise array
            // hash.
            int hashCode = (i2 * 31) + Arrays.hashCode(this.schemaData);
            this.cachedHash = hashCode;
            return hashCode;
        }
        return i;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.schemaType);
        parcel.writeTypedArray(this.schemaData, 0);
    }
}
