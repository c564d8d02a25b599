/*
 * Keeps its two constructor arguments, in order, in a public Object array.
 */
package ads.container;

public class FormatSource {
    public Object[] args;

    public FormatSource(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
