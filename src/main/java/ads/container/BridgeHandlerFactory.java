/*
 * Stores its one constructor argument in a new one-element public args array.
 */
package ads.container;

public class BridgeHandlerFactory {
    public Object[] args;

    public BridgeHandlerFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
