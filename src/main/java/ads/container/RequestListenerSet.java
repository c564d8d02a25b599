/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class RequestListenerSet {
    public Object[] args;

    public RequestListenerSet(Object a0) {
        this.args = new Object[] {a0};
    }
}
