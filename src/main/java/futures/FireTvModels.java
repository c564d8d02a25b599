/*
 * Static pass-throughs to Results with the same arguments. They cover an already completed future,
 * a plain or future-returning transform run on the given executor, a completion callback, and a
 * timeout. Each call returns or registers exactly what the matching Results method does, so its
 * rules on unwrapping ExecutionException and on timeouts apply unchanged.
 */
package futures;

import ads.container.AsyncTransform;
import ads.container.ChainedFuture;
import ads.container.MapFunction;
import ads.container.ResultCallback;
import ads.container.TransformedFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import future.PendingResult;
import futures.ObservableFuture;
import futureutil.Results;
import java.util.concurrent.Executor;

public final class FireTvModels {
    public static PendingResult immediateFuture(Object value) {
        return Results.immediate(value);
    }

    public static ChainedFuture transformAsync(ObservableFuture input, AsyncTransform function, Executor executor) {
        return Results.transformAsync(input, function, executor);
    }

    public static void addCallback(ObservableFuture future, ResultCallback callback, Executor executor) {
        Results.addCallback(future, callback, executor);
    }

    public static PendingResult withTimeout(ObservableFuture future, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        return Results.withTimeout(future, time, unit, scheduler);
    }

    public static TransformedFuture transform(ObservableFuture input, MapFunction function, Executor executor) {
        return Results.transform(input, function, executor);
    }
}
