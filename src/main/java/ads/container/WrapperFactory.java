/*
 * GraphFactory, also typed as a Provider, forwarding 0 and two arguments to the base.
 */
package ads.container;

public class WrapperFactory extends ads.container.GraphFactory implements ads.container.Provider {

    public WrapperFactory(Object a0, Object a1) {
        super(0, a0, a1);
    }
}
