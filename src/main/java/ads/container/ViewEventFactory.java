/*
 * Stores its single constructor argument as the only element of a public array.
 */
package ads.container;

public class ViewEventFactory {
    public Object[] args;

    public ViewEventFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
