/*
 * GraphFactory that passes its two dependencies on after a leading 0.
 */
package ads.container;

public class SessionBoundFactory extends ads.container.GraphFactory {

    public SessionBoundFactory(Object a0, Object a1) {
        super(0, a0, a1);
    }
}
