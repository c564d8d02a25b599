/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class SignalContextView {
    public Object[] args;

    public SignalContextView(Object a0) {
        this.args = new Object[] {a0};
    }
}
