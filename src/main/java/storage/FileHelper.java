/*
 * Two static GraphFactory instances, primaryFactory and secondaryFactory, both created at class
 * load.
 */
package storage;

public class FileHelper {
    public static final ads.container.StaticFactory primaryFactory = new ads.container.GraphFactory(0);
    public static final ads.container.StaticFactory secondaryFactory = new ads.container.GraphFactory(0);
}
