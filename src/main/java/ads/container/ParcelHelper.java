/*
 * Static helpers for Parcel I/O: writing interfaces as binders, writing nullable Parcelables
 * behind a presence flag, and checking that a parcel was read to its end.
 */
package ads.container;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    public static void enforceNoDataAvail(Parcel in) {
        int left = in.dataAvail();
        // Unread bytes mean the reader and writer don't agree on the layout, so this throws
        // BadParcelableException instead of ignoring them.
        if (left > 0) {
            throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static void writeBinder(Parcel out, IInterface value) {
        // A null interface writes a null binder, so the reader gets null back.
        out.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeStrongInterface(Parcel out, IInterface value) {
        out.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeParcelable(Parcel out, Parcelable value) {
        // Writes 0 for null, or 1 followed by the object's fields; a reader must check this int
        // before reading the object.
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            value.writeToParcel(out, 0);
        }
    }
}
