/*
 * Stores its three constructor arguments, in order, in the args array.
 */
package ads.container;

public class StorageSource {
    public Object[] args;

    public StorageSource(Object a0, Object a1, Object a2) {
        this.args = new Object[] {a0, a1, a2};
    }
}
