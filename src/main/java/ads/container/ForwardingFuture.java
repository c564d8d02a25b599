/*
 * Future that, from construction on, takes its result from the delegate by passing it to
 * setFuture.
 */
package ads.container;

import futures.ObservableFuture;

/** Adapter that follows the future it wraps. */
public final class ForwardingFuture extends ListenableFutureAdapter {
    public ForwardingFuture(ObservableFuture delegate) {
        setFuture(delegate);
    }
}
