/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class DeviceSource {
    public Object[] args;

    public DeviceSource(Object a0) {
        this.args = new Object[] {a0};
    }
}
