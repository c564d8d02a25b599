/*
 * Keeps its one constructor argument in the public args array.
 */
package ads.container;

public class DeviceInfo {
    public Object[] args;

    public DeviceInfo(Object a0) {
        this.args = new Object[] {a0};
    }
}
