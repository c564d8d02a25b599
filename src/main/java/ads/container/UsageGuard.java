/*
 * Stores its single constructor argument as the only element of a public array.
 */
package ads.container;

public class UsageGuard {
    public Object[] args;

    public UsageGuard(Object a0) {
        this.args = new Object[] {a0};
    }
}
