/*
 * Keeps its one constructor argument in a one-element public Object array.
 */
package ads.container;

public class LocalInfo {
    public Object[] args;

    public LocalInfo(Object a0) {
        this.args = new Object[] {a0};
    }
}
