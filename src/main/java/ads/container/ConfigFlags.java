/*
 * Stores its single constructor argument in a one-element args array.
 */
package ads.container;

public class ConfigFlags {
    public Object[] args;

    public ConfigFlags(Object a0) {
        this.args = new Object[] {a0};
    }
}
