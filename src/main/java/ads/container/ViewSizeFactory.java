/*
 * Stores its single constructor argument as the only element of a public array.
 */
package ads.container;

public class ViewSizeFactory {
    public Object[] args;

    public ViewSizeFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
