/*
 * Callback contract with one method taking a single object argument.
 */
package ads.container;

public interface ValueConsumer {
    void consume(Object sink);
}
