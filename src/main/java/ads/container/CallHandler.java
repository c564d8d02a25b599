/*
 * Handles a call on a CallTarget, together with a label string.
 */
package ads.container;

public interface CallHandler {
    void handle(CallTarget target, String label);
}
