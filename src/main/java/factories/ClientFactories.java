/*
 * Holds one shared GraphFactory as the static client factory.
 */
package factories;

public class ClientFactories {
    public static final ads.container.StaticFactory client = new ads.container.GraphFactory(0);
}
