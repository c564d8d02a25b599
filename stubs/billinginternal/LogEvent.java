// Stand-in for Play Billing's logging event that wraps one BillingLogEntry with its event type.
package billinginternal;

import internal.Message;
import internal.MessageBuilder;

public class LogEvent extends Message {
    public BillingLogEntry entry;
    public int eventType;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new LogEvent());
    }

    public static void setEntry(LogEvent event, BillingLogEntry entry) {
        event.entry = entry;
    }

    public static void setEventType(LogEvent event, int eventType) {
        event.eventType = eventType;
    }

    @Override
    public String toString() {
        return "LogEvent(eventType=" + eventType + ", " + entry + ")";
    }
}
