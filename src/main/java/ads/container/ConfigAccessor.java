/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class ConfigAccessor {
    public Object[] args;

    public ConfigAccessor(Object a0) {
        this.args = new Object[] {a0};
    }
}
