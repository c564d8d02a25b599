/*
 * Times a ping: begin stamps the start with the wall clock, and finish copies type, detail, start
 * and the current time into a new PingRecord.
 */
package ads.container;

/** A ping being recorded: its detail and when it began and finished. */
public final class PingEvent {
    public final PingType type;
    public String detail;
    public long startMs;

    public PingEvent(PingType type) {
        this.type = type;
    }

    public void begin() {
        this.startMs = System.currentTimeMillis();
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public PingRecord finish() {
        // If begin was never called, startMs is still 0, so the record starts at the epoch.
        return new PingRecord(this.type, this.detail, this.startMs, System.currentTimeMillis());
    }
}
