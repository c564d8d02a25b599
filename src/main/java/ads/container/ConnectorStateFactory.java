/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class ConnectorStateFactory {
    public Object[] args;

    public ConnectorStateFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
