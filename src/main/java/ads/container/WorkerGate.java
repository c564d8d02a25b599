/*
 * Stores its two constructor arguments, in order, in a public array.
 */
package ads.container;

public class WorkerGate {
    public Object[] args;

    public WorkerGate(Object a0, Object a1) {
        this.args = new Object[] {a0, a1};
    }
}
