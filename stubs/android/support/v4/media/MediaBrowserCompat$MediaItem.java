package android.support.v4.media;

import android.media.MediaDescription;
import android.os.Parcel;

/**
 * Stand-in for androidx.media's MediaBrowserCompat.MediaItem, which the code names by its binary
 * name (androidx.media is not in the build): flags and a description.
 */
public final class MediaBrowserCompat$MediaItem {
    public final int flags;
    public final MediaDescriptionCompat description;

    public MediaBrowserCompat$MediaItem(Parcel parcel) {
        this.flags = parcel.readInt();
        this.description = (MediaDescriptionCompat) new a_2(1).createFromParcel(parcel);
    }
}
