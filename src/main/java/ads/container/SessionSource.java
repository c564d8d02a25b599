/*
 * Stores its two constructor arguments, in order, in the args array.
 */
package ads.container;

public class SessionSource {
    public Object[] args;

    public SessionSource(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
