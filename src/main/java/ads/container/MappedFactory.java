/*
 * Graph factory of kind 0 over two dependencies, also a Provider; get() always throws.
 */
package ads.container;

public class MappedFactory extends ads.container.GraphFactory implements ads.container.Provider {

    public MappedFactory(Object a0, Object a1) {
        super(0, a0, a1);
    }
}
