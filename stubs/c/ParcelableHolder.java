package c;

import android.os.Parcel;
import android.view.AbsSavedState;

/**
 * Stand-in for a library view's saved state (outside code, obfuscated or renamed): restores the
 * super state; the library's own fields are not known here.
 */
public class ParcelableHolder extends AbsSavedState {
    public ParcelableHolder(Parcel source) {
        super(source);
    }
}
