// Stand-in for Play Billing's internal pair of a billing result and the purchases a query found.
package app.util2;

import java.util.List;

public class StreamChannel {
    public final Object billingResult;
    public final List purchasesList;
    public final int code;
    public final int eventType;

    public StreamChannel(Object billingResult, List purchasesList, int code, int eventType) {
        this.billingResult = billingResult;
        this.purchasesList = purchasesList;
        this.code = code;
        this.eventType = eventType;
    }
}
