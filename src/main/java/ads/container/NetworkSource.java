/*
 * Stores its single constructor argument in the public args array.
 */
package ads.container;

public class NetworkSource {
    public Object[] args;

    public NetworkSource(Object a0) {
        this.args = new Object[] {a0};
    }
}
