/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class SignalContextSource {
    public Object[] args;

    public SignalContextSource(Object a0) {
        this.args = new Object[] {a0};
    }
}
