/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class ConfigSource {
    public Object[] args;

    public ConfigSource(Object a0) {
        this.args = new Object[] {a0};
    }
}
