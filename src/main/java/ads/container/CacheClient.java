/*
 * Keeps its two constructor arguments, in order, in the public args array.
 */
package ads.container;

public class CacheClient {
    public Object[] args;

    public CacheClient(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
