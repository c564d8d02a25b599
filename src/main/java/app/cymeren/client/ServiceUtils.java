/*
 * Holds two factory constants and null-or-empty checks for strings.
 */
package app.cymeren.client;

/** String checks. */
public final class ServiceUtils {
    /** Factory constants of the ad component graph (ads/container). */
    public static final ads.container.StaticFactory serviceFactory = new ads.container.GraphFactory(0);
    public static final ads.container.StaticFactory signalsFactory = new ads.container.GraphFactory(0);

    private ServiceUtils() {
    }

    /**
     * Returns true for null or a zero-length string. A string of only spaces counts as non-empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Gives exactly the result of isEmpty.
     */
    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }
}
