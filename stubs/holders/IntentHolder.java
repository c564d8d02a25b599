package holders;

import android.content.Intent;

/** Stand-in for a Google Play services parcel (outside code, renamed): the fields its creator reads. */
public final class IntentHolder {
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
