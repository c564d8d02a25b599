package ads;

import android.os.Bundle;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class AdBundle {
    public final Bundle bundle;

    public AdBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
