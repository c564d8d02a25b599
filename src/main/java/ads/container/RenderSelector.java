/*
 * Stores its four constructor arguments, in order, in the public args array.
 */
package ads.container;

public class RenderSelector {
    public Object[] args;

    public RenderSelector(Object a0, Object a1, Object a2, Object a3) {
        this.args = new Object[] {a0, a1, a2, a3};
    }
}
