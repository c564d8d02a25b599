/*
 * One static GraphFactory, factory, created when the class loads.
 */
package results;

public class ResultFactories {
    public static final ads.container.StaticFactory factory = new ads.container.GraphFactory(0);
}
