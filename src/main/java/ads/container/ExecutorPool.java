/*
 * Three shared PoolExecutors, created when the class loads, each wrapping a different Executor.
 */
package ads.container;

import java.util.concurrent.Executors;

/** The executors that the ad code runs its work on. */
public final class ExecutorPool {
    public static final PoolExecutor defaultExecutor = new PoolExecutor(Executors.newCachedThreadPool());
    /**
     * There is only one thread, so load tasks run one at a time in the order they were submitted.
     */
    public static final PoolExecutor loadExecutor = new PoolExecutor(Executors.newSingleThreadExecutor());
    /**
     * Runnable::run runs each task directly on the thread that submits it.
     */
    public static final PoolExecutor eventExecutor = new PoolExecutor(Runnable::run);
}
