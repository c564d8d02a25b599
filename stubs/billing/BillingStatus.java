// Stand-in for Play Billing's two connection outcomes.
package billing;

public final class BillingStatus {
    public static final LoggingInfo SUCCESS = new LoggingInfo(0, "Billing service connected.");
    public static final LoggingInfo FAILURE = new LoggingInfo(3, "Billing service unavailable on device.");

    private BillingStatus() {
    }
}
