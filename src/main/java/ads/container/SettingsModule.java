/*
 * Holds one mutable Provider reference in a public field.
 */
package ads.container;

public class SettingsModule {
    public ads.container.Provider provider;
}
