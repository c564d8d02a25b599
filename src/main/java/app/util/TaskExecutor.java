/*
 * Runs ManagedTask instances on a fixed-size thread pool after giving each a sequential id, the
 * shared DiscoveryProcessor listener and the log tag. initialize must come before any scheduling;
 * scheduleTask throws until then, and again after shutdownWithTimeout resets the executor. Public
 * methods synchronize on the executor, while pendingTasks and the rejection check also use a
 * separate lock object.
 */
package app.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import text.StringBuilders;

import discovery.rpc.DiscoveryProcessor;

import logging.Logger2;

public final class TaskExecutor implements Executor {
    /**
     * Created by initialize with this executor as its delegate, and copied into every scheduled
     * task.
     */
    public DiscoveryProcessor listener;
    public String logTag = "TaskExecutor.";
    public int maxThreads;
    public int nextTaskId = 1;
    public final Object lock = new Object();
    /**
     * When the grace period passes without termination, each task here gets onCancel; the list is
     * then nulled until the next initialize recreates it.
     */
    public ArrayList pendingTasks;
    /**
     * When true, scheduling fails once activeCount reaches maxThreads instead of queueing.
     */
    public boolean rejectWhenBusy;
    public ThreadPoolExecutor threadPool = null;
    public boolean initialized = false;
    public AtomicInteger activeCount;

    public TaskExecutor(String suffix) {
        this.logTag = StringBuilders.concat(new StringBuilder(), this.logTag, suffix);
    }

    /**
     * Ids start at 1 and rise by one per accepted task, and a rejected task throws before taking
     * an id. With rejectWhenBusy set, maxThreads 4 and activeCount 4, the call throws
     * RejectedExecutionException.
     */
    public final synchronized void scheduleTask(ManagedTask task) {
        if (!this.initialized) {
            throw new IllegalStateException("Task Executor not initialized");
        }
        synchronized (this.lock) {
            if (this.rejectWhenBusy) {
                if (this.activeCount.get() >= this.maxThreads) {
                    throw new RejectedExecutionException("No free threads for execution. #Threads in use :" + this.activeCount.get() + ". #Total threads :" + this.maxThreads);
                }
            }
        }
        task.taskId = this.nextTaskId++;
        task.listener = this.listener;
        task.logTag = this.logTag;
        Logger2.debug(this.logTag, "Setting up task# " + task.taskId + " to execute. #Threads in use :" + this.activeCount.get() + ". #Total threads :" + this.maxThreads, null);
        // Without rejection, the pool's unbounded queue holds tasks beyond the thread count.
        this.threadPool.execute(task);
    }

    public final synchronized void executeNamed(String threadName, Runnable command) {
        scheduleTask(new ManagedTask(threadName, command));
    }

    /**
     * Core and maximum pool size are both numThreads; a repeat call while initialized only logs
     * and keeps the first settings.
     */
    public final synchronized void initialize(int numThreads, boolean rejectIfBusy) {
        if (!initialized) {
            // Passing logTag to the factory puts the tag into each pool thread's name.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(numThreads, numThreads, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory(this.logTag));
            // Lets even core threads exit after 60 seconds idle, so an unused executor holds no
            // threads.
            executor.allowCoreThreadTimeOut(true);
            threadPool = executor;
            maxThreads = numThreads;
            synchronized (lock) {
                this.pendingTasks = new ArrayList<>();
                this.activeCount = new AtomicInteger(0);
            }
            this.listener = new DiscoveryProcessor(this);
            initialized = true;
            rejectWhenBusy = rejectIfBusy;
            return;
        }
        Logger2.debug(this.logTag, "Task Executor already initialized. Skipping initialization", null);
    }

    /**
     * Stops intake and waits up to graceMillis, then cancels pending tasks and waits the rest of
     * totalMillis. With 2000 and 5000 the second wait is 3000 ms; with totalMillis at or below
     * graceMillis there is none. Running tasks are not interrupted by shutdown.
     */
    public final synchronized void shutdownWithTimeout(long graceMillis, long totalMillis) {
        ThreadPoolExecutor executor = this.threadPool;
        // This early return leaves initialized as it was.
        if (executor == null || executor.isShutdown()) {
            Logger2.info(this.logTag, "Executor Service was already shutdown", null);
            return;
        }
        this.threadPool.shutdown();
        if (graceMillis > 0) {
            try {
                this.threadPool.awaitTermination(graceMillis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Logger2.warn(this.logTag, "Interrupted waiting for Server termination", e);
                // Restores the interrupt flag, which also skips the second wait below.
                Thread.currentThread().interrupt();
            }
        }
        if (!this.threadPool.isTerminated()) {
            synchronized (lock) {
                if (!(this.pendingTasks == null || this.pendingTasks.isEmpty())) {
                    Iterator it = this.pendingTasks.iterator();
                    while (it.hasNext()) {
                        ((ManagedTask) it.next()).onCancel();
                    }
                }
                this.pendingTasks = null;
            }
            long timeLeft = totalMillis - graceMillis;
            if (timeLeft > 0 && !Thread.currentThread().isInterrupted()) {
                try {
                    this.threadPool.awaitTermination(timeLeft, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e2) {
                    Logger2.warn(this.logTag, "Interrupted waiting for Server termination", e2);
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Clearing these lets a later initialize build a fresh pool.
        this.threadPool = null;
        this.initialized = false;
    }

    @Override
    public final synchronized void execute(Runnable command) {
        scheduleTask(new ManagedTask(command));
    }
}
