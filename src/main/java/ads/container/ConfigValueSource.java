/*
 * Stores its single constructor argument in a one-element args array.
 */
package ads.container;

public class ConfigValueSource {
    public Object[] args;

    public ConfigValueSource(Object a0) {
        this.args = new Object[] {a0};
    }
}
