/*
 * Builds derived futures by attaching a listener to the input. When the input completes, the
 * listener reads it with get, unwraps an ExecutionException to its cause, and completes the output
 * with a value, the failure, a fallback or a nested future. transform, transformAsync, addCallback
 * and catching run that listener on the caller's executor. withTimeout runs it on the completing
 * thread and races it against a scheduled timer.
 */
package futureutil;

import ads.container.AsyncTransform;
import ads.container.ChainedFuture;
import ads.container.MapFunction;
import ads.container.ResultCallback;
import ads.container.SettableFuture;
import ads.container.TransformedFuture;
import future.PendingResult;
import futures.ObservableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Results {
    public static TransformedFuture transform(ObservableFuture input, MapFunction function, Executor executor) {
        TransformedFuture out = new TransformedFuture();
        input.addListener(() -> {
            try {
                // A failure thrown by the function fails out the same way as a failed input. Other
                // throwables, such as a cancellation, are passed on without unwrapping.
                out.set(function.apply(input.get()));
            } catch (ExecutionException e) {
                out.setException(e.getCause());
            } catch (Throwable t) {
                out.setException(t);
            }
        }, executor);
        return out;
    }

    public static void addCallback(ObservableFuture future, ResultCallback callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onError(e.getCause());
                return;
            } catch (Throwable t) {
                callback.onError(t);
                return;
            }
            // handleResult is called outside the try, so an exception it throws does not reach
            // onError.
            callback.handleResult(value);
        }, executor);
    }

    /** A future with the input's value, or that fails with a TimeoutException after the time. */
    public static PendingResult withTimeout(ObservableFuture future, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        SettableFuture out = new SettableFuture();
        ScheduledFuture<?> timer = scheduler.schedule(() -> {
            // If the timer's exception wins, the input is cancelled with interruption. For a time
            // of 5 and a unit of SECONDS, the message reads "Timed out after 5 SECONDS".
            if (out.setException(new TimeoutException("Timed out after " + time + " " + unit))) {
                future.cancel(true);
            }
        }, time, unit);
        future.addListener(() -> {
            // The listener cancels the timer and runs directly on the thread that completes the
            // input.
            timer.cancel(false);
            try {
                out.set(future.get());
            } catch (ExecutionException e) {
                out.setException(e.getCause());
            } catch (Throwable t) {
                out.setException(t);
            }
        }, Runnable::run);
        return out;
    }

    public static ChainedFuture transformAsync(ObservableFuture input, AsyncTransform function, Executor executor) {
        ChainedFuture out = new ChainedFuture();
        input.addListener(() -> {
            try {
                // out follows the future that the function returns.
                out.setFuture(function.apply(input.get()));
            } catch (ExecutionException e) {
                out.setException(e.getCause());
            } catch (Throwable t) {
                out.setException(t);
            }
        }, executor);
        return out;
    }

    /** A future with the input's value, or with the fallback's value for a failure of the given type. */
    public static PendingResult catching(ObservableFuture input, Class type, MapFunction fallback, Executor executor) {
        SettableFuture out = new SettableFuture();
        input.addListener(() -> {
            Throwable failure;
            try {
                out.set(input.get());
                return;
            } catch (ExecutionException e) {
                failure = e.getCause();
            } catch (Throwable t) {
                failure = t;
            }
            // isInstance also matches subclasses: with type IOException, a FileNotFoundException
            // goes to the fallback, while any other failure passes through unchanged.
            if (!type.isInstance(failure)) {
                out.setException(failure);
                return;
            }
            try {
                out.set(fallback.apply(failure));
            } catch (Throwable t) {
                out.setException(t);
            }
        }, executor);
        return out;
    }

    public static PendingResult immediate(Object value) {
        SettableFuture f = new SettableFuture();
        f.set(value);
        return f;
    }
}
