/*
 * One static GraphFactory, state, created when the class loads.
 */
package sources;

public class StateSources {
    public static final ads.container.StaticFactory state = new ads.container.GraphFactory(0);
}
