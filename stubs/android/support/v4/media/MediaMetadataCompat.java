package android.support.v4.media;

import android.os.Bundle;
import android.os.Parcel;

/** Stand-in for androidx.media's MediaMetadataCompat (androidx.media is not in the build): its bundle of values. */
public final class MediaMetadataCompat {
    public final Bundle bundle;

    public MediaMetadataCompat(Parcel parcel) {
        this.bundle = parcel.readBundle(MediaMetadataCompat.class.getClassLoader());
    }
}
