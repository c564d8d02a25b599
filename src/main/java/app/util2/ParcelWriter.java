/*
 * Each helper writes one field into a Parcel. Ints, longs and booleans get a single header word
 * with their size packed into it. Strings, binders, bundles, parcelables and arrays are written
 * between beginHeader and finishHeader, which reserve a size slot and fill it in after the data is
 * written. The three static factories at the top are shared singletons of the ad container code
 * and take no part in the writing.
 */
package app.util2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services' safe-parcel writer (outside code, renamed): writes what
 * app.cymeren.client.SafeParcelReader reads. Each field is an int header (field id in the low 16
 * bits, size in the high 16 bits, or 0xFFFF and the size in the next int) and its data; a null
 * value writes no field, so the reader keeps its default.
 */
public class ParcelWriter {
    /** Factory constants of the ad component graph (ads/container). */
    public static final ads.container.SharedFactory factory = new ads.container.SharedFactory();
    public static final ads.container.ClientFactory clientFactory = new ads.container.ClientFactory();
    public static final ads.container.ValueSource sharedInstance = new ads.container.ValueSource();

    /**
     * Packs the size into the upper half of the header word. For example, an int in field 3 gives
     * (4 << 16) | 3 = 0x00040003.
     */
    private static void writeFixedHeader(Parcel dest, int id, int size) {
        dest.writeInt((size << 16) | id);
    }

    /** Opens a field of variable size; returns the position where its data starts. */
    public static int beginHeader(int id, Parcel dest) {
        // The zero written next is the size slot, which finishHeader overwrites once the data
        // length is known.
        dest.writeInt(0xFFFF0000 | id);
        dest.writeInt(0);
        // This is the position just after the size slot, so start - 4 always points back at that
        // slot.
        return dest.dataPosition();
    }

    /** Closes the field that beginHeader opened by writing its size. */
    public static void finishHeader(int start, Parcel dest) {
        // Measures the data written since beginHeader, e.g. a start of 12 and an end of 40 give a
        // size of 28, then jumps back to store it.
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        // Returning to the end is required; otherwise the next field would overwrite this field's
        // data.
        dest.setDataPosition(end);
    }

    public static void writeInt(Parcel dest, int id, int value) {
        writeFixedHeader(dest, id, 4);
        dest.writeInt(value);
    }

    public static void writeLong(Parcel dest, int id, long value) {
        writeFixedHeader(dest, id, 8);
        dest.writeLong(value);
    }

    public static void writeBoolean(Parcel dest, int id, boolean value) {
        // A boolean takes a full 4-byte int: 1 for true, 0 for false.
        writeFixedHeader(dest, id, 4);
        dest.writeInt(value ? 1 : 0);
    }

    public static void writeString(Parcel dest, int id, String value) {
        if (value != null) {
            int start = beginHeader(id, dest);
            // Parcel.writeString adds its own length prefix and padding, and all of it is counted
            // in the field's size.
            dest.writeString(value);
            finishHeader(start, dest);
        }
    }

    public static void writeBinder(Parcel dest, int id, IBinder value) {
        if (value != null) {
            int start = beginHeader(id, dest);
            dest.writeStrongBinder(value);
            finishHeader(start, dest);
        }
    }

    public static void writeBundle(Parcel dest, int id, Bundle value) {
        if (value != null) {
            int start = beginHeader(id, dest);
            dest.writeBundle(value);
            finishHeader(start, dest);
        }
    }

    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = beginHeader(id, dest);
            // writeToParcel writes straight into dest, so any nested fields fall inside this
            // field's measured size.
            value.writeToParcel(dest, flags);
            finishHeader(start, dest);
        }
    }

    public static void writeTypedArray(Parcel dest, int id, Parcelable[] values, int flags) {
        if (values != null) {
            int start = beginHeader(id, dest);
            // writeTypedArray writes the array length and a null marker per element, and all of it
            // is counted in this field's size.
            dest.writeTypedArray(values, flags);
            finishHeader(start, dest);
        }
    }
}
