/*
 * Stores its single constructor argument as the only element of a public array.
 */
package ads.container;

public class ViewOptionsFactory {
    public Object[] args;

    public ViewOptionsFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
