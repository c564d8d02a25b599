/*
 * Wraps a Callable to record, in microseconds, how long it waited between construction and call,
 * then runs it with the thread name tagged. Built at 1,000,000 µs and called at 1,250,000 µs, it
 * records 250,000 under ADD_TIMER.
 */
package app.util;

import java.util.concurrent.Callable;

import logging.Logger2;

public final class TimedCallable implements Callable {
    public final Callable delegate;
    public final String metricName;
    public final long reportedOffset;
    public long startMicros;
    public final String threadName;

    public TimedCallable(String threadName, Callable delegate) {
        this.reportedOffset = 0L;
        this.metricName = "CYMEREN_THREADPOOL_TASK_TIME_TO_RUN_";
        this.threadName = threadName;
        this.delegate = delegate;
        // The start time is taken at construction, so queue wait counts toward the metric.
        this.startMicros = System.nanoTime() / 1000L;
    }

    @Override
    public final Object call() throws Exception {
        long duration = (System.nanoTime() / 1000L) - this.startMicros - this.reportedOffset;
        Logger2.recordMetric(null, this.metricName, TimerEvent.ADD_TIMER, duration);
        String previousName = ThreadUtils.beginTask(this.threadName);
        try {
            return this.delegate.call();
        } finally {
            ThreadUtils.endTask(this.threadName, previousName);
        }
    }
}
