/*
 * Stores its single constructor argument in a one-element args array.
 */
package ads.container;

public class DisplaySource {
    public Object[] args;

    public DisplaySource(Object a0) {
        this.args = new Object[] {a0};
    }
}
