package wrappers;

/** Stand-in for Google Play services' object wrapper (outside code, renamed): holds one value. */
public final class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
