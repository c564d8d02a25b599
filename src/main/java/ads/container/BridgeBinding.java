/*
 * A GraphFactory subclass whose constructor hands 0 and then its three arguments to the
 * superclass.
 */
package ads.container;

public class BridgeBinding extends ads.container.GraphFactory {

    public BridgeBinding(Object a0, Object a1, Object a2) {
        super(0, a0, a1, a2);
    }
}
