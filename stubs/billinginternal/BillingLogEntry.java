// Stand-in for Play Billing's logging record of a failed connection: code, message, result, reason.
package billinginternal;

import internal.Message;
import internal.MessageBuilder;

public class BillingLogEntry extends Message {
    public int code;
    public String message;
    public int result;
    public String reason;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new BillingLogEntry());
    }

    public static void setCode(BillingLogEntry entry, int code) {
        entry.code = code;
    }

    public static void setMessage(BillingLogEntry entry, String message) {
        entry.message = message;
    }

    public static void setResult(BillingLogEntry entry, int result) {
        entry.result = result;
    }

    public static void setReason(BillingLogEntry entry, String reason) {
        entry.reason = reason;
    }

    @Override
    public String toString() {
        return "BillingLogEntry(code=" + code + ", message=" + message + ", result=" + result + ", reason=" + reason + ")";
    }
}
