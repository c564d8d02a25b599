/*
 * One static GraphFactory, signalFactory, created when the class loads.
 */
package signals;

public class SignalDefaults {
    public static final ads.container.StaticFactory signalFactory = new ads.container.GraphFactory(0);
}
