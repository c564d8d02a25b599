/*
 * Looks up ExecutorPool.defaultExecutor on every execute call, so it follows that field's current
 * value, unlike the constants in AdExecutors.
 */
package ads.container;

import java.util.concurrent.Executor;

/** Runs tasks on the pool's default executor. */
public final class BackgroundExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        ExecutorPool.defaultExecutor.execute(task);
    }
}
