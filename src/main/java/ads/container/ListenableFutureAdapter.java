/*
 * Adapts an ObservableFuture: wrap returns it unchanged if it already is this type, and otherwise
 * wraps it in a ForwardingFuture.
 */
package ads.container;

import futures.ObservableFuture;

public abstract class ListenableFutureAdapter extends FutureBase {
    public static ListenableFutureAdapter wrap(ObservableFuture b) {
        if (b instanceof ListenableFutureAdapter) {
            return (ListenableFutureAdapter) b;
        }
        return new ForwardingFuture(b);
    }
}
