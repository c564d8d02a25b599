/*
 * GraphFactory that passes its one dependency on after a leading 0.
 */
package ads.container;

public class SessionTrackerFactory extends ads.container.GraphFactory {

    public SessionTrackerFactory(Object a0) {
        super(0, a0);
    }
}
