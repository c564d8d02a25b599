/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class ContextAccessor {
    public Object[] args;

    public ContextAccessor(Object a0) {
        this.args = new Object[] {a0};
    }
}
