/*
 * Stores its single constructor argument in a one-element args array.
 */
package ads.container;

public class ConfigLabels {
    public Object[] args;

    public ConfigLabels(Object a0) {
        this.args = new Object[] {a0};
    }
}
