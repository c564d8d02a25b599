/*
 * One-shot future whose state is the volatile value field: null while pending, a ReleaseTask while
 * linked to another future, then a final value, NULL for a null result or a Failure. Every change
 * goes through Atomics.compareAndSetValue under the future's monitor. A winning change is followed
 * by complete(), which wakes blocked get() callers and runs the queued listeners.
 */
package ads.container;

import future.PendingResult;
import futures.ObservableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A future whose value is set once; a {@link ReleaseTask} as value means it waits on another. */
public abstract class FutureBase implements PendingResult, listenable.ListenableFuture {
    /**
     * Stands for a null result, so that a null value field can still mean pending.
     */
    public static final Object NULL = new Object();
    public static final Atomics atomics = new Atomics();

    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public static final class Failure {
        public final Throwable cause;

        public Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    public static final class Atomics {
        /**
         * Compares by reference and writes under the future's monitor, so only one of several
         * racing setters wins.
         */
        public boolean compareAndSetValue(FutureBase future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }

    /**
     * Blocks on future.get() and turns its outcome into the stored form: null becomes NULL, an
     * ExecutionException a Failure of its cause, cancellation or interruption a Failure of that
     * exception.
     */
    public static Object resolveValue(ObservableFuture future) {
        try {
            Object v = future.get();
            return v == null ? NULL : v;
        } catch (ExecutionException e) {
            return new Failure(e.getCause());
        } catch (CancellationException | InterruptedException e) {
            return new Failure(e);
        }
    }

    public static void complete(FutureBase future, boolean interrupt) {
        List<Runnable> run;
        synchronized (future) {
            future.notifyAll();
            // Listeners are copied and cleared under the lock, then run outside it, so a listener
            // can call back into this future without deadlock and none runs twice.
            run = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    protected final boolean completeWith(Object v) {
        // Fails while a ReleaseTask is stored, since only null counts as unset.
        if (atomics.compareAndSetValue(this, null, v)) {
            complete(this, false);
            return true;
        }
        return false;
    }

    public final boolean setFuture(ObservableFuture other) {
        ReleaseTask task = new ReleaseTask(this, other);
        if (!atomics.compareAndSetValue(this, null, task)) {
            return false;
        }
        // Hooked onto other only after winning the swap, so a losing call never registers a task.
        other.addListener(task, Runnable::run);
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            // Checked under the same monitor that complete() drains, so each listener is either
            // queued and run there or run here, never lost.
            if (!isDone()) {
                this.listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean interrupt) {
        Failure cancelled = new Failure(new CancellationException());
        while (true) {
            Object v = this.value;
            // A linked future holding a ReleaseTask can still be cancelled; if value changes
            // between the read and the swap, the loop reads it again.
            if (v != null && !(v instanceof ReleaseTask)) {
                return false;
            }
            if (atomics.compareAndSetValue(this, v, cancelled)) {
                complete(this, interrupt);
                return true;
            }
        }
    }

    @Override
    public boolean isCancelled() {
        Object v = this.value;
        return v instanceof Failure && ((Failure) v).cause instanceof CancellationException;
    }

    @Override
    public boolean isDone() {
        Object v = this.value;
        return v != null && !(v instanceof ReleaseTask);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // Woken by notifyAll in complete(); the loop also absorbs spurious wakeups.
            while (!isDone()) {
                wait();
            }
        }
        return unwrap(this.value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once: a 2 s timeout woken after 1.5 s waits 0.5 s more, and a
        // timeout of zero or less throws at once unless already done.
        long end = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (!isDone()) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return unwrap(this.value);
    }

    private static Object unwrap(Object v) throws ExecutionException {
        if (v instanceof Failure) {
            Throwable cause = ((Failure) v).cause;
            // Cancellation is rethrown as it is; any other cause comes wrapped in
            // ExecutionException.
            if (cause instanceof CancellationException) {
                throw (CancellationException) cause;
            }
            throw new ExecutionException(cause);
        }
        return v == NULL ? null : v;
    }
}
