/*
 * Immutable record of one track format change: its time, the new format, a reuse evaluation and an
 * integer kind.
 */
package ads.container;

public final class FormatChangedEvent {
    public final EventTime time;
    public final TrackFormat format;
    public final ReuseEvaluation evaluation;
    public final int kind;

    public FormatChangedEvent(EventTime time, TrackFormat format, ReuseEvaluation evaluation, int kind) {
        this.time = time;
        this.format = format;
        this.evaluation = evaluation;
        this.kind = kind;
    }
}
