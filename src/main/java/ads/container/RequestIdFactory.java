/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class RequestIdFactory {
    public Object[] args;

    public RequestIdFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
