/*
 * One static GraphFactory, preProcessFactory, created when the class loads.
 */
package preprocess;

public class PreProcessFactories {
    public static final ads.container.StaticFactory preProcessFactory = new ads.container.GraphFactory(0);
}
