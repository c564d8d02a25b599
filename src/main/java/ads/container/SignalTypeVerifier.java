/*
 * Holds one shared instance in INSTANCE; the class itself has no state.
 */
package ads.container;

public final class SignalTypeVerifier {
    public static final SignalTypeVerifier INSTANCE = new SignalTypeVerifier();
}
