/*
 * One static GraphFactory, common, created when the class loads.
 */
package sources;

public class CommonSources {
    public static final ads.container.StaticFactory common = new ads.container.GraphFactory(0);
}
