/*
 * Holds one GraphFactory, typed as a StaticFactory, shared through utilFactory.
 */
package app.util2;

public class SharedUtils {
    public static final ads.container.StaticFactory utilFactory = new ads.container.GraphFactory(0);
}
