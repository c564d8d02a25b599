/*
 * Callback that applies one action to the listener it is given.
 */
package ads.container;

public interface ListenerCall {
    void call(Object listener);
}
