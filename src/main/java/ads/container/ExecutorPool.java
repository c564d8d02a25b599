package ads.container;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executors that the ad code runs its work on. */
public final class ExecutorPool {
    public static final ExecutorService defaultExecutor = Executors.newCachedThreadPool();
    public static final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    public static final Executor eventExecutor = Runnable::run;
}
