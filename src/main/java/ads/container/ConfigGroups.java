/*
 * Stores its single constructor argument in a one-element args array.
 */
package ads.container;

public class ConfigGroups {
    public Object[] args;

    public ConfigGroups(Object a0) {
        this.args = new Object[] {a0};
    }
}
