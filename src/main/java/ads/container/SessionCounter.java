/*
 * Mutable, unsynchronized int counter that starts at zero.
 */
package ads.container;

public final class SessionCounter {
    public int count;
}
