package v8;

import android.os.Parcel;
import android.os.Parcelable;

import app.cymeren.client.SafeParcelReader;

/**
 * Stand-in for a Google Play services ads parcel (outside code, obfuscated name). Its fields are
 * not read anywhere here: its creator passes over them.
 */
public final class y5_2 {
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            parcel.setDataPosition(SafeParcelReader.I(parcel));
            return new y5_2();
        }

        @Override
        public Object[] newArray(int size) {
            return new y5_2[size];
        }
    };
}
