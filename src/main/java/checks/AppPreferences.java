package checks;

/** Null check of the measurement tasks: returns the value, or throws when it is null. */
public final class AppPreferences {
    private AppPreferences() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
