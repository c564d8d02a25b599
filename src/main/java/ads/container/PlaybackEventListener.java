/*
 * Receives each event with its time and numeric type from PlaybackAnalytics.
 */
package ads.container;

public interface PlaybackEventListener {
    void onEvent(EventTime time, int type, Object event);
}
