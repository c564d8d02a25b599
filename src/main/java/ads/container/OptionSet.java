/*
 * Stores its single constructor argument in the public args array.
 */
package ads.container;

public class OptionSet {
    public Object[] args;

    public OptionSet(Object a0) {
        this.args = new Object[] {a0};
    }
}
