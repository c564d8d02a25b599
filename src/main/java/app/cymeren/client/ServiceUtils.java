package app.cymeren.client;

/** String checks. */
public final class ServiceUtils {
    private ServiceUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }
}
