/*
 * Subclasses supply currentState; the analytics field is set from outside.
 */
package ads.container;

/** A player with its analytics. */
public abstract class PlayerHandle {
    public PlaybackAnalytics analytics;

    public abstract Object currentState();
}
