/*
 * One static GraphFactory, configFactory, created when the class loads.
 */
package settings;

public class ConfigFactories {
    public static final ads.container.StaticFactory configFactory = new ads.container.GraphFactory(0);
}
