/*
 * Stores its single constructor argument as the only element of a public array.
 */
package ads.container;

public class ViewSource {
    public Object[] args;

    public ViewSource(Object a0) {
        this.args = new Object[] {a0};
    }
}
