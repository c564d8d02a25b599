/*
 * A GraphFactory and Provider that passes 0 and its two arguments to the superclass.
 */
package ads.container;

public class CollectorFactory extends ads.container.GraphFactory implements ads.container.Provider {

    public CollectorFactory(Object a0, Object a1) {
        super(0, a0, a1);
    }
}
