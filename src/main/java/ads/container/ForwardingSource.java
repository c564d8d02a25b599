/*
 * Abstract time source that keeps the origin it was built with and leaves getTime to subclasses.
 */
package ads.container;

/** A time source that forwards to its origin unless a subclass reads the time itself. */
public abstract class ForwardingSource {
    public final SourceOrigin origin;

    public ForwardingSource(SourceOrigin origin) {
        this.origin = origin;
    }

    public abstract long getTime();
}
