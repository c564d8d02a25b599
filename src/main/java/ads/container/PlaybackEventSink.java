/*
 * Empty interface that PlaybackAnalytics implements, used only as a type.
 */
package ads.container;

public interface PlaybackEventSink {
}
