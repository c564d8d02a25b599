/*
 * Holds one shared static factory, a GraphFactory built with 0.
 */
package platform;

public class PlatformDefaults {
    public static final ads.container.StaticFactory platformFactory = new ads.container.GraphFactory(0);
}
