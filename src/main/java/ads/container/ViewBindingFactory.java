/*
 * GraphFactory, also typed as a Provider, forwarding 0 and three arguments to the base.
 */
package ads.container;

public class ViewBindingFactory extends ads.container.GraphFactory implements ads.container.Provider {

    public ViewBindingFactory(Object a0, Object a1, Object a2) {
        super(0, a0, a1, a2);
    }
}
