/*
 * Holds a single listener reference in a public field, with no methods.
 */
package ads.container;

/** Dispatches video renderer events to its listener. */
public class VideoEventDispatcher {
    public Object listener;
}
