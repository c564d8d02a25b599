/*
 * One static GraphFactory, clockFactory, created when the class loads.
 */
package protocol;

public class ProtocolFactory {
    public static final ads.container.StaticFactory clockFactory = new ads.container.GraphFactory(0);
}
