/*
 * One static GraphFactory, request, created when the class loads.
 */
package sources;

public class RequestSources {
    public static final ads.container.StaticFactory request = new ads.container.GraphFactory(0);
}
