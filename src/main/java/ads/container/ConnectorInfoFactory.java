/*
 * Stores its single constructor argument in a one-element args array.
 */
package ads.container;

public class ConnectorInfoFactory {
    public Object[] args;

    public ConnectorInfoFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
