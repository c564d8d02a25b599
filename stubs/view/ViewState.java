// Stand-in for a view's current state (app/billing/task/BillingTask, default case).
package view;

public class ViewState {
    public Object current;
}
