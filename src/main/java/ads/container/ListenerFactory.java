/*
 * Keeps its one constructor argument in a one-element public Object array.
 */
package ads.container;

public class ListenerFactory {
    public Object[] args;

    public ListenerFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
