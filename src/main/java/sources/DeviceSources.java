/*
 * One static GraphFactory, device, created when the class loads.
 */
package sources;

public class DeviceSources {
    public static final ads.container.StaticFactory device = new ads.container.GraphFactory(0);
}
