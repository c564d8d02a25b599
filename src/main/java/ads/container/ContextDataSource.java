/*
 * Stores its single constructor argument in a one-element args array.
 */
package ads.container;

public class ContextDataSource {
    public Object[] args;

    public ContextDataSource(Object a0) {
        this.args = new Object[] {a0};
    }
}
