/*
 * Exposes one registry under two names, instance and shared, both holding FlagStore.INSTANCE and
 * its values map.
 */
package config;

import client.FlagStore;
import java.util.Map;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public static final FlagRegistry shared = instance;

    public final FlagStore store = FlagStore.INSTANCE;
    public final Map values = FlagStore.INSTANCE.values;
}
