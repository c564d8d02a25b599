/*
 * Builds event names by prefixing the number; for example, eventName(7) gives "event_7".
 */
package text;

/** Names of the analytics events the app logs by number. */
public final class StringHelper {
    private StringHelper() {
    }

    public static String eventName(int id) {
        return "event_" + id;
    }
}
