/*
 * Ties a store name to a SharedSettingsStore and keeps the request count in a plain,
 * unsynchronized mutable field.
 */
package ads.container;

import storage.SharedSettingsStore;

/** The request count of the current session (-1: none carried over). */
public final class SessionCache {
    public final String name;
    public final SharedSettingsStore store;
    public int requestCount = -1;

    public SessionCache(String name, SharedSettingsStore store) {
        this.name = name;
        this.store = store;
    }
}
