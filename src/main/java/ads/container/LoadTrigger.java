/*
 * Holds a target Signal, a callback with one method that takes no arguments.
 */
package ads.container;

public final class LoadTrigger {
    public final Signal target;

    public LoadTrigger(Signal target) {
        this.target = target;
    }

    public interface Signal {
        void signal();
    }
}
