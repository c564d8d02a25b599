/*
 * Wraps its single constructor argument in a one-element args array.
 */
package platform;

public class AppContextHolder {
    public Object[] args;

    public AppContextHolder(Object a0) {
        this.args = new Object[] {a0};
    }
}
