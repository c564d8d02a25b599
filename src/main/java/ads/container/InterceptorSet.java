/*
 * Keeps its one constructor argument in a one-element public Object array.
 */
package ads.container;

public class InterceptorSet {
    public Object[] args;

    public InterceptorSet(Object a0) {
        this.args = new Object[] {a0};
    }
}
