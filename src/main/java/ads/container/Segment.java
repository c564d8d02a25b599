/*
 * Immutable pair of start and end times in milliseconds, both fixed at construction.
 */
package ads.container;

import java.io.Serializable;

/** A time range of a slow-motion track; serializable so that the data can go in a parcel. */
public final class Segment implements Serializable {
    public final long startTimeMs;
    public final long endTimeMs;

    public Segment(long startTimeMs, long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }
}
