/*
 * Supplies a value of any type on demand through get.
 */
package config;

public interface ValueSupplier {
    Object get();
}
