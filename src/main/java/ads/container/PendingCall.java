/*
 * Immutable pairing of a target object with a label string.
 */
package ads.container;

public final class PendingCall {
    public final Object target;
    public final String label;

    public PendingCall(Object target, String label) {
        this.target = target;
        this.label = label;
    }
}
