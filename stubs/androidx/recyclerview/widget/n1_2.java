package androidx.recyclerview.widget;

import android.os.Parcel;
import android.view.AbsSavedState;

/**
 * Stand-in for a library view's saved state (outside code, obfuscated or renamed): restores the
 * super state; the library's own fields are not known here.
 */
public class n1_2 extends AbsSavedState {
    public n1_2(Parcel source) {
        super(source);
    }
}
