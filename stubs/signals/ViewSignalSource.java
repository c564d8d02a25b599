// Stand-in for a source of view signals (app/billing/task/BillingTask case 5).
package signals;

public interface ViewSignalSource {
    Object getViewSignals();
}
