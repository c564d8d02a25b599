/*
 * Passes 0 and then its three arguments, in order, to GraphFactory.
 */
package ads.container;

public class ContextPairFactory extends ads.container.GraphFactory {

    public ContextPairFactory(Object a0, Object a1, Object a2) {
        super(0, a0, a1, a2);
    }
}
