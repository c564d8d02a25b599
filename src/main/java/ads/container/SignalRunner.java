/*
 * The executor is static, so every SignalRunner shares its one thread whatever context it was
 * given; submit does not use context, and the returned Future reports the job's completion or
 * exception.
 */
package ads.container;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import platform.AppContextHolder;

/** Runs signal jobs, one after the other, for an app's context. */
public final class SignalRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final AppContextHolder context;

    public SignalRunner(AppContextHolder context) {
        this.context = context;
    }

    public Future submit(Runnable job) {
        return EXECUTOR.submit(job);
    }
}
