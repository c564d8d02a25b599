/*
 * Static forwarder: catching passes the future, exception type, fallback and executor unchanged to
 * Results.catching and returns its result.
 */
package async;

import ads.container.MapFunction;
import future.PendingResult;
import futures.ObservableFuture;
import futureutil.Results;
import java.util.concurrent.Executor;

public final class FireTvModels {
    public static PendingResult catching(ObservableFuture input, Class type, MapFunction fallback, Executor executor) {
        return Results.catching(input, type, fallback, executor);
    }
}
