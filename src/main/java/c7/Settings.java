/*
 * Singleton giving access to the shared FlagStore through store.
 */
package c7;

import client.FlagStore;

public final class Settings {
    public static final Settings INSTANCE = new Settings();

    public final FlagStore store = FlagStore.INSTANCE;
}
