/*
 * Two static GraphFactory instances, baseFactory and buildUrlFactory, both created at class load.
 */
package signals;

public class SignalFactories {
    public static final ads.container.StaticFactory baseFactory = new ads.container.GraphFactory(0);
    public static final ads.container.StaticFactory buildUrlFactory = new ads.container.GraphFactory(0);
}
