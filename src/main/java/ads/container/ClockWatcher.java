/*
 * Stores its single constructor argument in a one-element args array.
 */
package ads.container;

public class ClockWatcher {
    public Object[] args;

    public ClockWatcher(Object a0) {
        this.args = new Object[] {a0};
    }
}
