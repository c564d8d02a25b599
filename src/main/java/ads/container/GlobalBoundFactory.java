/*
 * Graph factory of kind 0 over two dependencies; its get() always throws.
 */
package ads.container;

public class GlobalBoundFactory extends ads.container.GraphFactory {

    public GlobalBoundFactory(Object a0, Object a1) {
        super(0, a0, a1);
    }
}
