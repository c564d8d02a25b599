/*
 * Stores its three constructor arguments, in order, in a public array.
 */
package ads.container;

public class WorkerSource {
    public Object[] args;

    public WorkerSource(Object a0, Object a1, Object a2) {
        this.args = new Object[] {a0, a1, a2};
    }
}
