/*
 * Immutable record of a ping: type, detail, and start and end times in wall-clock milliseconds.
 */
package ads.container;

public final class PingRecord {
    public final PingType type;
    public final String detail;
    public final long startMs;
    public final long endMs;

    public PingRecord(PingType type, String detail, long startMs, long endMs) {
        this.type = type;
        this.detail = detail;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
