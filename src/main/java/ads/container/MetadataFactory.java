/*
 * Stores its five constructor arguments, in order, in the public args array.
 */
package ads.container;

public class MetadataFactory {
    public Object[] args;

    public MetadataFactory(Object a0, Object a1, Object a2, Object a3, Object a4) {
        this.args = new Object[] {a0, a1, a2, a3, a4};
    }
}
