// Stand-in for a snapshot of a view state (app/billing/task/BillingTask, default case).
package snapshot;

public class StateSnapshot {
    public final Object state;

    public StateSnapshot(Object state) {
        this.state = state;
    }
}
