/*
 * Holds one public untyped listener field, null until assigned, and has no methods.
 */
package ads.container;

/** Dispatches audio renderer events to its listener. */
public class AudioEventDispatcher {
    public Object listener;
}
