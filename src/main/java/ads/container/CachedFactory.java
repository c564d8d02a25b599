/*
 * Keeps its three constructor arguments, in order, in the public args array.
 */
package ads.container;

public class CachedFactory {
    public Object[] args;

    public CachedFactory(Object a0, Object a1, Object a2) {
        this.args = new Object[] {a0, a1, a2};
    }
}
