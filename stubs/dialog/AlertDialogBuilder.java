// Stand-in for Play Billing's internal pair of a check's billing result and its logging code.
package dialog;

public class AlertDialogBuilder {
    public final Object value;
    public final int code;
    public final int eventType;

    public AlertDialogBuilder(Object value, int code, int eventType) {
        this.value = value;
        this.code = code;
        this.eventType = eventType;
    }
}
