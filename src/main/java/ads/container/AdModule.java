/*
 * Keeps its single constructor argument as element 0 of the public args array.
 */
package ads.container;

public class AdModule {
    public Object[] args;

    public AdModule(Object a0) {
        this.args = new Object[] {a0};
    }
}
