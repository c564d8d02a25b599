/*
 * Keeps two constructor arguments in args; the no-argument constructor leaves args null.
 */
package ads.container;

public class ClientFactory {
    public Object[] args;

    public ClientFactory() {
    }

    public ClientFactory(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
