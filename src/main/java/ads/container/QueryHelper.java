/*
 * Stores its two constructor arguments, in order, in the public args array.
 */
package ads.container;

public class QueryHelper {
    public Object[] args;

    public QueryHelper(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
