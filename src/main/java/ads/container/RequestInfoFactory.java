/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class RequestInfoFactory {
    public Object[] args;

    public RequestInfoFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
