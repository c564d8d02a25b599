// Stand-in for Play Billing's table of shared billing results (the client internals in app/billing
// read these constants).
package app.billing;

public final class MirroringViewModel {
    public static final BillingResult OK_RESULT = createResult(0, "");
    public static final BillingResult INTERNAL_ERROR_RESULT = createResult(6, "An internal error occurred.");
    public static final BillingResult EXCEPTION_RESULT = createResult(6, "An exception occurred.");
    public static final BillingResult SERVICE_DISCONNECTED_RESULT = createResult(-1, "Service connection is disconnected.");

    private MirroringViewModel() {
    }

    public static BillingResult createResult(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
