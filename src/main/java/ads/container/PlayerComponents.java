/*
 * Holds one PlaybackEventSink in a public field, with no behavior.
 */
package ads.container;

public class PlayerComponents {
    public PlaybackEventSink eventSink;
}
