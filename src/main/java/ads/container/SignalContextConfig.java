/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class SignalContextConfig {
    public Object[] args;

    public SignalContextConfig(Object a0) {
        this.args = new Object[] {a0};
    }
}
