/*
 * Adapter that meets two executor interfaces at once by passing every task straight to the wrapped
 * Executor, with no queueing of its own.
 */
package ads.container;

import java.util.concurrent.Executor;

/** An executor of the pool, usable wherever the ad code wants one of its executor types. */
public final class PoolExecutor implements ListenerExecutor, ListeningExecutor {
    public final Executor executor;

    public PoolExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        this.executor.execute(task);
    }
}
