/*
 * Parcelable with no state: writeToParcel writes nothing, and describeContents reports no special
 * contents.
 */
package client;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionInfoParcel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
