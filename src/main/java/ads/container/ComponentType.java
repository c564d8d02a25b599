/*
 * Two component kinds, RENDERER and SIGNALS, declared in that ordinal order.
 */
package ads.container;

public enum ComponentType {
    RENDERER,
    SIGNALS
}
