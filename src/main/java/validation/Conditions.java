/*
 * Precondition helper: a false check throws IllegalArgumentException with no message.
 */
package validation;

public final class Conditions {
    public static void checkArgument(boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException();
        }
    }
}
