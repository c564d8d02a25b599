/*
 * Singleton exposing the FlagStore's value map itself, the same object rather than a copy.
 */
package client;

import java.util.Map;

public final class ClientSettings {
    public static final ClientSettings instance = new ClientSettings();

    public final Map flagStore = FlagStore.INSTANCE.values;
}
