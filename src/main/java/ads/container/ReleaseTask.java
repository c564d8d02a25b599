/*
 * Copies another future's result into an owning future. run acts only while the owner's value is
 * still this task. It completes the owner only if a compare-and-set swaps this task for the
 * resolved value.
 */
package ads.container;

import futures.ObservableFuture;

public final class ReleaseTask implements Runnable {
    public final FutureBase owner;
    public final ObservableFuture listener;

    public ReleaseTask(FutureBase owner, ObservableFuture listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.owner.value != this) {
            return;
        }
        ObservableFuture future = this.listener;
        FutureBase owner = this.owner;
        Object resolved = FutureBase.resolveValue(future);
        if (FutureBase.atomics.compareAndSetValue(owner, this, resolved)) {
            FutureBase.complete(this.owner, false);
        }
    }
}
