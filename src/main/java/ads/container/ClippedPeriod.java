/*
 * Subclasses report how far they have buffered and whether a discontinuity is pending.
 */
package ads.container;

/** A media period clipped at endPosition (Long.MIN_VALUE: not clipped at its end). */
public abstract class ClippedPeriod {
    public long endPosition = Long.MIN_VALUE;

    public abstract long getBufferedPosition();

    public abstract boolean hasPendingDiscontinuity();
}
