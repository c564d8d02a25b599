package android.support.v4.media.session;

import android.os.Bundle;

/** Stand-in for androidx.media's session helper (outside code, obfuscated name). */
public final class z {
    private z() {
    }

    /** A playing state advanced to now at its speed (not past the metadata's duration, when known). */
    public static PlaybackStateCompat b(PlaybackStateCompat state, android.support.v4.media.MediaMetadataCompat metadata) {
        // Only a playing state is advanced here; androidx.media also advances fast-forwarding and
        // rewinding states.
        if (state == null || state.state != PlaybackStateCompat.STATE_PLAYING || state.updateTime <= 0) {
            return state;
        }
        long now = android.os.SystemClock.elapsedRealtime();
        long position = state.position + (long) (state.speed * (now - state.updateTime));
        long duration = metadata == null ? -1 : metadata.bundle.getLong("android.media.metadata.DURATION", -1);
        if (duration >= 0 && position > duration) {
            position = duration;
        }
        return new PlaybackStateCompat(state.state, Math.max(0, position), state.speed, now);
    }

    /** The bundle, unparcelled with this library's class loader so that its compat values can be read. */
    public static Bundle f(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(z.class.getClassLoader());
        }
        return bundle;
    }
}
