/*
 * Exposes one shared ClickSettingsValues instance, created when the class loads.
 */
package ads.container;

public final class ClickSettings {
    public static final ClickSettingsValues VALUES = new ClickSettingsValues();
}
