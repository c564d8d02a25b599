/*
 * Stores its two constructor arguments, in order, in the args array.
 */
package ads.container;

public class SettingsSource {
    public Object[] args;

    public SettingsSource(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
