/*
 * Holds one shared static factory, a GraphFactory built with 0.
 */
package media;

public class FireTvModels {
    public static final ads.container.StaticFactory modelFactory = new ads.container.GraphFactory(0);
}
