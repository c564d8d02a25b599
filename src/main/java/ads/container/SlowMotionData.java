/*
 * Parcelable metadata entry holding slow-motion segments. The constructor rejects a list whose
 * segments overlap. Equality, hashing, text and parceling all go through the segment list, and
 * applyMetadata adds nothing to the builder.
 */
package ads.container;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import validation.Conditions;

public final class SlowMotionData implements MetadataEntry {
    public static final Parcelable.Creator<SlowMotionData> CREATOR = new PurchaseEventListener(18);
    public final List segments;

    /**
     * Scans the list in order, requiring each segment to start at or after the previous segment's
     * end. Example: [0-100, 100-200] passes, while [0-100, 50-150] fails. An empty or one-element
     * list passes. The list is not sorted first, so segments given out of time order also fail.
     */
    public SlowMotionData(ArrayList arrayList) {
        this.segments = arrayList;
        boolean overlaps = false;
        if (!arrayList.isEmpty()) {
            long previousEnd = ((Segment) arrayList.get(0)).endTimeMs;
            int i = 1;
            while (true) {
                if (i >= arrayList.size()) {
                    break;
                } else if (((Segment) arrayList.get(i)).startTimeMs >= previousEnd) {
                    previousEnd = ((Segment) arrayList.get(i)).endTimeMs;
                    i++;
                } else {
                    overlaps = true;
                    break;
                }
            }
        }
        // The list has already been stored in segments when this check throws on an overlap.
        Conditions.checkArgument(!overlaps);
    }

    @Override
    public final void applyMetadata(MetadataBuilder builder) {
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SlowMotionData.class == obj.getClass()) {
            return this.segments.equals(((SlowMotionData) obj).segments);
        }
        return false;
    }

    public final int hashCode() {
        return this.segments.hashCode();
    }

    public final String toString() {
        return "SlowMotion: segments=".concat(this.segments.toString());
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(this.segments);
    }
}
