/*
 * Stores its single constructor argument as the only element of a public array.
 */
package ads.container;

public class ViewAdapterFactory {
    public Object[] args;

    public ViewAdapterFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
