/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class ConfigGate {
    public Object[] args;

    public ConfigGate(Object a0) {
        this.args = new Object[] {a0};
    }
}
