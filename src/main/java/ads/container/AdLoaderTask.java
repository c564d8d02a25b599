/*
 * Holds a ComponentState and a sink fixed at construction. load hands back a PendingResult, and
 * wrap puts any PendingResult into an AdLoadResult unchanged.
 */
package ads.container;

import future.PendingResult;
import futureutil.Results;

/**
 * The load of an ad for a request's components. No ad network is reached from here, so the load
 * fails.
 */
public class AdLoaderTask {
    public final ComponentState state;
    public final Object sink;

    public AdLoaderTask(ComponentState state, Object sink) {
        this.state = state;
        this.sink = sink;
    }

    public PendingResult load() {
        // The future is failed before it is returned, so no caller ever waits for it to complete.
        SettableFuture failed = new SettableFuture();
        failed.setException(new IllegalStateException("no ad network"));
        return failed;
    }

    public AdLoadResult wrap(PendingResult result) {
        return new AdLoadResult(result);
    }
}
