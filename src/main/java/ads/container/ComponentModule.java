/*
 * Keeps its two constructor arguments, in order, in the public args array.
 */
package ads.container;

public class ComponentModule {
    public Object[] args;

    public ComponentModule(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
