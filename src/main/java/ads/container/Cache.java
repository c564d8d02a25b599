/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class Cache {
    public Object[] args;

    public Cache(Object a0) {
        this.args = new Object[] {a0};
    }
}
