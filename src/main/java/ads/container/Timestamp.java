/*
 * Immutable record pairing an index with a time value and a key-frame flag; note the constructor
 * takes the index first.
 */
package ads.container;

public final class Timestamp {
    public final long timeUs;
    public final boolean isKeyframe;
    public final int index;

    public Timestamp(int i, long j, boolean z) {
        this.timeUs = j;
        this.isKeyframe = z;
        this.index = i;
    }
}
