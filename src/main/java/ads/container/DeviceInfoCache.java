/*
 * Stores its single constructor argument in a one-element args array.
 */
package ads.container;

public class DeviceInfoCache {
    public Object[] args;

    public DeviceInfoCache(Object a0) {
        this.args = new Object[] {a0};
    }
}
