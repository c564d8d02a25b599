/*
 * Callback that takes one Object and returns nothing.
 */
package ads.container;

public interface ObjectConsumer {
    void accept(Object value);
}
