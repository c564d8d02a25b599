/*
 * An immutable record of an EventTime, untyped details, an int type and int flags, all stored as
 * given.
 */
package ads.container;

public final class EventTask {
    public final EventTime time;
    public final Object details;
    public final int type;
    public final int flags;

    public EventTask(EventTime time, Object details, int type, int flags) {
        this.time = time;
        this.details = details;
        this.type = type;
        this.flags = flags;
    }
}
