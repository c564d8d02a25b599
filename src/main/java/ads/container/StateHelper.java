/*
 * Stores its two constructor arguments, in order, in the args array.
 */
package ads.container;

public class StateHelper {
    public Object[] args;

    public StateHelper(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
