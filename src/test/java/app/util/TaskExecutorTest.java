/*
 * Exercises TaskExecutor and the worker helpers. A one-thread executor runs a named task, tracks
 * it as active and pending, and refuses a second task while its thread is busy. On shutdown its
 * pool is cleared. A worker task and an inline TimedRunnable run under thread names that carry the
 * task's name, and the inline one restores the caller's name afterwards. Latches pass control
 * between the test thread and the task, so each assertion sees a known state.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class TaskExecutorTest {
    @Test(timeout = 10000)
    public void tasksRunNamedAndTrackedAndABusyExecutorRefusesMore() throws Exception {
        TaskExecutor executor = new TaskExecutor("Test");
        // With one thread, the blocked first task leaves no thread for the later execute, which
        // the test expects to be rejected.
        executor.initialize(1, true);
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        AtomicReference<String> threadName = new AtomicReference<>();
        executor.executeNamed("job", () -> {
            threadName.set(Thread.currentThread().getName());
            started.countDown();
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        // Waiting on started means the name and the counters below are read while the task is
        // still running inside the executor.
        assertTrue(started.await(5, TimeUnit.SECONDS));
        // WP_<pool>_TaskExecutor.Test_<thread>(#<task id>_<name>)
        assertTrue(threadName.get(), threadName.get().matches("WP_\\d+_TaskExecutor\\.Test_0\\(#1_job\\)"));
        assertEquals(1, executor.activeCount.get());
        assertEquals(1, executor.pendingTasks.size());
        try {
            executor.execute(() -> { });
            fail("all threads are busy");
        } catch (RejectedExecutionException expected) {
        }
        // Releasing the task before shutdown lets it finish, so activeCount drops to 0 and the
        // pool is cleared when shutdownWithTimeout returns.
        release.countDown();
        executor.shutdownWithTimeout(2000, 3000);
        assertEquals(0, executor.activeCount.get());
        assertTrue(executor.threadPool == null && !executor.initialized);
    }

    @Test(timeout = 10000)
    public void workerTasksRunUnderTheirNameWhichIsThenRestored() throws Exception {
        AtomicReference<String> during = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        ThreadUtils.runOnWorker("named", () -> {
            during.set(Thread.currentThread().getName());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(during.get(), during.get().matches("WP_\\d+_WPWorker_\\d+\\(named\\)"));

        String before = Thread.currentThread().getName();
        // Runs on the calling thread, so the name carries the (inline) suffix only while the
        // runnable runs and is put back afterwards.
        new TimedRunnable(0, 0, () -> during.set(Thread.currentThread().getName()), "M_", "inline").run();
        assertEquals(before + "(inline)", during.get());
        assertEquals(before, Thread.currentThread().getName());
    }
}
