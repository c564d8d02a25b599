/*
 * Wraps a fixed-size pool whose threads come from a NamedThreadFactory named TaskQueue; stop calls
 * shutdownNow, which interrupts running tasks and drops queued ones, and later execute calls throw
 * RejectedExecutionException.
 */
package app.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.NamedThreadFactory;

/** A queue of background tasks run on a fixed number of threads until stopped. */
public final class TaskQueue {
    public final ExecutorService executor;

    public TaskQueue(int threads) {
        this.executor = Executors.newFixedThreadPool(threads, new NamedThreadFactory("TaskQueue"));
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void stop() {
        executor.shutdownNow();
    }
}
