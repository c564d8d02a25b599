/*
 * Keeps its two constructor arguments, in order, in a public Object array.
 */
package ads.container;

public class InfoHelper {
    public Object[] args;

    public InfoHelper(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
