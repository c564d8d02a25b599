package ads.container;

/**
 * A media period clipped at startPosition (0: not clipped at its start) and endPosition
 * (Long.MIN_VALUE: not clipped at its end).
 */
public abstract class ClippedPeriod {
    public long startPosition;
    public long endPosition = Long.MIN_VALUE;

    public abstract long getBufferedPosition();

    public abstract boolean hasPendingDiscontinuity();
}
