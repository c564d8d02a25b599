/*
 * An immutable holder for one realtimeMs value, stored exactly as passed in.
 */
package ads.container;

/** When a playback event happened. */
public final class EventTime {
    public final long realtimeMs;

    public EventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
