/*
 * Stores its single constructor argument as the only element of a public array.
 */
package ads.container;

public class WrappedFactory {
    public Object[] args;

    public WrappedFactory(Object a0) {
        this.args = new Object[] {a0};
    }
}
