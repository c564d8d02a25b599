/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class ConnectorConfigFactory {
    public Object[] args;

    public ConnectorConfigFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
