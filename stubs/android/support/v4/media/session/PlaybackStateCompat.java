// Stand-in for androidx.media's PlaybackStateCompat: a playback state, its position at updateTime
// (elapsedRealtime ms) and its speed.
package android.support.v4.media.session;

public final class PlaybackStateCompat {
    public static final int STATE_PLAYING = 3;

    public final int state;
    public final long position;
    public final float speed;
    public final long updateTime;

    public PlaybackStateCompat(int state, long position, float speed, long updateTime) {
        this.state = state;
        this.position = position;
        this.speed = speed;
        this.updateTime = updateTime;
    }
}
