/*
 * A GraphFactory and Provider that passes 0 and its three arguments to the superclass.
 */
package ads.container;

public class CombinedFactory extends ads.container.GraphFactory implements ads.container.Provider {

    public CombinedFactory(Object a0, Object a1, Object a2) {
        super(0, a0, a1, a2);
    }
}
