/*
 * Stores its single constructor argument as the only element of the public args array.
 */
package ads.container;

public class BridgeFactory {
    public Object[] args;

    public BridgeFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
