/*
 * Keeps its one constructor argument in a one-element public Object array.
 */
package ads.container;

public class LoadListenerSet {
    public Object[] args;

    public LoadListenerSet(Object a0) {
        this.args = new Object[] {a0};
    }
}
