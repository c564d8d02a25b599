/*
 * Stores its four constructor arguments, in order, in the args array.
 */
package ads.container;

public class SignalCollector {
    public Object[] args;

    public SignalCollector(Object a0, Object a1, Object a2, Object a3) {
        this.args = new Object[] {a0, a1, a2, a3};
    }
}
