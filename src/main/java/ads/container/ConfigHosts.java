/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class ConfigHosts {
    public Object[] args;

    public ConfigHosts(Object a0) {
        this.args = new Object[] {a0};
    }
}
