/*
 * A marker interface with no members, which SharedSettingsStore implements.
 */
package storage;

public interface SettingsStore {
}
