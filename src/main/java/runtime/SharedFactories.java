/*
 * One static GraphFactory, sharedFactory, created when the class loads.
 */
package runtime;

public class SharedFactories {
    public static final ads.container.StaticFactory sharedFactory = new ads.container.GraphFactory(0);
}
