package lazy;

/** Stand-in for Guava's Supplier (outside code, renamed). */
public interface ValueSupplier {
    Object get();
}
