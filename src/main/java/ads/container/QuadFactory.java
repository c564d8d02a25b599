/*
 * Forwards five dependencies, after a leading 0, to GraphFactory and is usable as a Provider.
 */
package ads.container;

public class QuadFactory extends ads.container.GraphFactory implements ads.container.Provider {

    public QuadFactory(Object a0, Object a1, Object a2, Object a3, Object a4) {
        super(0, a0, a1, a2, a3, a4);
    }
}
