/*
 * Keeps its single constructor argument as element 0 of the public args array.
 */
package ads.container;

public class BackoffPolicy {
    public Object[] args;

    public BackoffPolicy(Object a0) {
        this.args = new Object[] {a0};
    }
}
