/*
 * Supplies extra service entries to the platform.
 */
package app.discovery;

/** A plugin that adds service entries (external transports) to the platform. */
public interface ServiceProvider {
    ServiceEntry[] getEntries();
}
