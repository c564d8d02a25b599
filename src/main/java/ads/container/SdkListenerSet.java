/*
 * Keeps its one constructor argument as the only element of args.
 */
package ads.container;

public class SdkListenerSet {
    public Object[] args;

    public SdkListenerSet(Object a0) {
        this.args = new Object[] {a0};
    }
}
