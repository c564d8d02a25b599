/*
 * Forwards three dependencies, after a leading 0, to GraphFactory and is usable as a Provider.
 */
package ads.container;

public class PairFactory extends ads.container.GraphFactory implements ads.container.Provider {

    public PairFactory(Object a0, Object a1, Object a2) {
        super(0, a0, a1, a2);
    }
}
