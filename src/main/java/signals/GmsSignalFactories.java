/*
 * One static GraphFactory, gmsSignalsFactory, created when the class loads.
 */
package signals;

public class GmsSignalFactories {
    public static final ads.container.StaticFactory gmsSignalsFactory = new ads.container.GraphFactory(0);
}
