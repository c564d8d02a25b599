/*
 * Wraps a Runnable so it can be submitted where a Callable is needed.
 */
package app.callback;

import java.util.concurrent.Callable;

/** Runs a task as a Callable (for executors that take Callables). */
public final class CallbackRunnable implements Callable {
    public final Runnable task;

    public CallbackRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.run();
        // Always null; callers only learn that the task completed.
        return null;
    }
}
