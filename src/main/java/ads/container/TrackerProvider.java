/*
 * GraphFactory subclass whose no-argument constructor passes only 0 to the base.
 */
package ads.container;

public class TrackerProvider extends ads.container.GraphFactory {

    public TrackerProvider() {
        super(0);
    }
}
