/*
 * A thread pool with one worker and an unbounded queue, so submitted tasks run one at a time in
 * submission order. The newTaskFor overrides make every submit return a ListenableTask. When the
 * executor is garbage-collected, the pool is shut down.
 */
package app.install;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SingleThreadExecutor extends ThreadPoolExecutor {
    public SingleThreadExecutor(final InstalledPackageInfo owner) {
        // Core and maximum size are both 1 with an unbounded queue, so tasks wait in the queue and
        // no second thread is ever created.
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    @Override
    public final RunnableFuture newTaskFor(final Callable callable) {
        return new ListenableTask(callable);
    }

    @Override
    public final RunnableFuture newTaskFor(final Runnable runnable, final Object o) {
        return new ListenableTask(runnable, o);
    }

    @Override
    public final void finalize() {
        // shutdown lets queued tasks finish but rejects new submissions.
        this.shutdown();
    }

    @Override
    public final Future submit(final Callable callable) {
        // super.submit goes through newTaskFor, so the returned Future is a ListenableTask that
        // callers can attach a listener to.
        return super.submit(callable);
    }
}
