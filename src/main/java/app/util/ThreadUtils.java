/*
 * Provides the shared thread group, a growing worker pool and a single-thread main scheduler, plus
 * helpers that tag the current thread's name for the length of a task. Work handed to either pool
 * is wrapped in TimedRunnable, which records queue time and applies the beginTask and endTask
 * pair.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import text.StringBuilders;

import logging.Logger2;

public abstract class ThreadUtils {
    private static final String TAG = "ThreadUtils";
    public static final ThreadGroup threadGroup = new ThreadGroup("WPThreadGroup");
    public static final ExecutorService workerPool = Executors.newCachedThreadPool(new NamedThreadFactory("WPWorker"));
    public static final ScheduledExecutorService mainScheduler = Executors.newScheduledThreadPool(1, new NamedThreadFactory("WhisperPlayMainThread"));

    /**
     * Appends "(name)" to the current name and returns the old one, so "worker" with "#3" becomes
     * "worker(#3)". Pair each call with endTask in a finally block, or pooled threads keep growing
     * names.
     */
    public static String beginTask(String name) {
        String previousName = Thread.currentThread().getName();
        if (name != null) {
            Thread.currentThread().setName(previousName + "(" + name + ")");
            Logger2.debug(TAG, "Start " + Thread.currentThread().getName(), null);
        }
        return previousName;
    }

    /**
     * Always restores the name passed in; taskName only decides whether the End line is logged.
     */
    public static void endTask(String taskName, String previousName) {
        Thread currentThread = Thread.currentThread();
        if (taskName != null) {
            Logger2.debug(TAG, StringBuilders.of("End ").append(currentThread.getName()).append(" isInterrupted=").append(currentThread.isInterrupted()).toString(), null);
        }
        Thread.currentThread().setName(previousName);
    }

    /**
     * Tasks run one at a time on the scheduler's single thread.
     */
    public static void runOnMainThread(String threadName, Runnable delegate) {
        mainScheduler.execute(new TimedRunnable(
                0,
                0,
                delegate,
                "CYMEREN_MAIN_THREAD_TASK_TIME_TO_RUN_",
                threadName));
    }

    /**
     * The cached pool adds threads when none is idle, so these tasks do not wait for one another.
     */
    public static void runOnWorker(String threadName, Runnable delegate) {
        workerPool.execute(new TimedRunnable(
                0,
                0,
                delegate,
                "CYMEREN_THREADPOOL_TASK_TIME_TO_RUN_",
                threadName));
    }
}
