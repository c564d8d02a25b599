/*
 * Stores its single constructor argument as the only element of a public array.
 */
package ads.container;

public class VisibilityChecker {
    public Object[] args;

    public VisibilityChecker(Object a0) {
        this.args = new Object[] {a0};
    }
}
