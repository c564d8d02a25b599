/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class SignalContextExtras {
    public Object[] args;

    public SignalContextExtras(Object a0) {
        this.args = new Object[] {a0};
    }
}
