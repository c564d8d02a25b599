// Stand-in for androidx.media's ParcelableVolumeInfo (a session's volume state).
package android.support.v4.media.session;

public final class ParcelableVolumeInfo {
}
