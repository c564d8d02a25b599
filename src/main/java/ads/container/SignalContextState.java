/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class SignalContextState {
    public Object[] args;

    public SignalContextState(Object a0) {
        this.args = new Object[] {a0};
    }
}
