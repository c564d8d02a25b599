/*
 * Stores its two constructor arguments, in order, in a public array.
 */
package ads.container;

public class TrackedInfo {
    public Object[] args;

    public TrackedInfo(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
