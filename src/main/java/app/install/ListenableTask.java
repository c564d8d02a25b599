/*
 * A FutureTask that reports completion to a single CompletionListener. A listener set after the
 * task finishes is called immediately instead of being stored. Both methods are synchronized, so a
 * listener is either called at once or stored for done().
 */
package app.install;

import app.tasks.CompletionListener;
import app.tasks.Listenable;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class ListenableTask extends FutureTask implements Listenable {
    public CompletionListener listener;

    public ListenableTask(final Runnable runnable, final Object o) {
        super(runnable, o);
    }

    public ListenableTask(final Callable callable) {
        super(callable);
    }

    @Override
    public final synchronized void done() {
        // With no listener registered, completion passes silently.
        if (this.listener != null) {
            this.listener.onComplete(this);
        }
    }

    @Override
    public final synchronized void setListener(final CompletionListener onCompleteListener) {
        if (this.isDone()) {
            // Returning without storing the listener keeps done() from calling it a second time.
            onCompleteListener.onComplete(this);
            return;
        }
        // Only one listener is kept, and a later call replaces an earlier one.
        this.listener = onCompleteListener;
    }
}
