/*
 * Passes its three constructor arguments, preceded by 0, to GraphFactory, and can also be used as
 * a Provider.
 */
package ads.container;

public class BinaryFactory extends ads.container.GraphFactory implements ads.container.Provider {

    public BinaryFactory(Object a0, Object a1, Object a2) {
        super(0, a0, a1, a2);
    }
}
