// Stand-in for the set-up result of an ad container (app/billing/task/BillingTask case 4).
package ads;

public class AdContainerSetup {
    public final AdContainer container;

    public AdContainerSetup(AdContainer container) {
        this.container = container;
    }
}
