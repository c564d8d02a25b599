/*
 * One static GraphFactory, settingsFactory, created when the class loads.
 */
package settings;

public class SettingsDefaults {
    public static final ads.container.StaticFactory settingsFactory = new ads.container.GraphFactory(0);
}
