/*
 * Pairs a list of cues with a start time and a duration, all stored as given without checks.
 */
package ads.container;

import java.util.List;

public final class CuesWithTiming {
    public final List cues;
    public final long startTimeUs;
    public final long durationUs;

    public CuesWithTiming(List cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
