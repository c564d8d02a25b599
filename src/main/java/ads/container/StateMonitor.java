/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class StateMonitor {
    public Object[] args;

    public StateMonitor(Object a0) {
        this.args = new Object[] {a0};
    }
}
