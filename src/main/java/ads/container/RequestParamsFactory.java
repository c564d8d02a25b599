/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class RequestParamsFactory {
    public Object[] args;

    public RequestParamsFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
