/*
 * A forwarding source that reports as its time the current value of the given holder's time field,
 * read on each call.
 */
package ads.container;

public final class ServiceTimeSource extends ForwardingSource {
    public final TimeHolder timeSource;

    public ServiceTimeSource(TimeHolder delegate, SourceOrigin delegateOrigin) {
        super(delegateOrigin);
        this.timeSource = delegate;
    }

    @Override
    public final long getTime() {
        return this.timeSource.time;
    }
}
