/*
 * store is the same map object that FlagStore.INSTANCE.values held when the class loaded.
 */
package flags;

import client.FlagStore;
import java.util.Map;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public final Map store = FlagStore.INSTANCE.values;
}
