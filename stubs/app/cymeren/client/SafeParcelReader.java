package app.cymeren.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Stand-in for Google Play services' safe-parcel reader (outside code, obfuscated member names).
 * A safe parcel is an object header (field id 0x4F45 and the object's size) followed by fields,
 * each an int header (low 16 bits the field id, high 16 bits the size, or 0xFFFF and the size in
 * the next int) and its data.
 */
public class SafeParcelReader {
    /** A factory constant of the ad component graph (ads/container). */
    public static final ads.container.StaticFactory rendererFactory = new ads.container.GraphFactory(0);

    private static final int OBJECT_HEADER = 0x4F45;

    protected SafeParcelReader() {
    }

    /** The size of the field that the header starts. */
    public static int B(int header, Parcel parcel) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    /** Skips a field. */
    public static void D(int header, Parcel parcel) {
        int size = B(header, parcel);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int I(Parcel parcel) {
        int header = parcel.readInt();
        int size = B(header, parcel);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    /** Checks that the object was read to its end. */
    public static void n(int end, Parcel parcel) {
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    /** Checks a field's size. */
    public static void L(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size)
                    + ")", parcel);
        }
    }

    private static void expectSize(int header, Parcel parcel, int expected) {
        L(parcel, B(header, parcel), expected);
    }

    public static int z(int header, Parcel parcel) {
        expectSize(header, parcel, 4);
        return parcel.readInt();
    }

    public static long A(int header, Parcel parcel) {
        expectSize(header, parcel, 8);
        return parcel.readLong();
    }

    public static boolean v(int header, Parcel parcel) {
        expectSize(header, parcel, 4);
        return parcel.readInt() != 0;
    }

    public static double w(int header, Parcel parcel) {
        expectSize(header, parcel, 8);
        return parcel.readDouble();
    }

    public static float x(int header, Parcel parcel) {
        expectSize(header, parcel, 4);
        return parcel.readFloat();
    }

    /** Reads a value of a variable size; an empty field gives null. */
    private interface Read<T> {
        T from(Parcel parcel);
    }

    private static <T> T sized(int header, Parcel parcel, Read<T> read) {
        int size = B(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = read.from(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String f(int header, Parcel parcel) {
        return sized(header, parcel, Parcel::readString);
    }

    public static IBinder y(int header, Parcel parcel) {
        return sized(header, parcel, Parcel::readStrongBinder);
    }

    public static Bundle a(int header, Parcel parcel) {
        return sized(header, parcel, Parcel::readBundle);
    }

    public static int[] c(int header, Parcel parcel) {
        return sized(header, parcel, Parcel::createIntArray);
    }

    public static long[] d(int header, Parcel parcel) {
        return sized(header, parcel, Parcel::createLongArray);
    }

    public static ArrayList<String> h(int header, Parcel parcel) {
        return sized(header, parcel, Parcel::createStringArrayList);
    }

    public static <T> T e(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return sized(header, parcel, creator::createFromParcel);
    }

    public static <T> T[] i(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return sized(header, parcel, p -> p.createTypedArray(creator));
    }

    public static <T> ArrayList<T> j(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return sized(header, parcel, p -> p.createTypedArrayList(creator));
    }

    /** A safe parcel that can't be read. */
    public static final class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }
}
