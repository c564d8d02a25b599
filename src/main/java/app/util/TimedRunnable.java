/*
 * Wraps a Runnable to record the delay before each run, in microseconds minus baseline, then runs
 * it with the thread name tagged.
 */
package app.util;

import logging.Logger2;

public final class TimedRunnable implements Runnable {
    public final Runnable delegate;
    public final String metricName;
    public final long resetValue;
    public long startMicros;
    public final String threadName;
    public long baseline;

    public TimedRunnable(long baseline, long resetValue, Runnable delegate, String metricName, String threadName) {
        this.metricName = metricName;
        this.threadName = threadName;
        this.delegate = delegate;
        this.resetValue = resetValue;
        this.startMicros = System.nanoTime() / 1000L;
        this.baseline = baseline;
    }

    @Override
    public final void run() {
        long duration = (System.nanoTime() / 1000L) - this.startMicros - this.baseline;
        Logger2.recordMetric(null, this.metricName, TimerEvent.ADD_TIMER, duration);
        String previousName = ThreadUtils.beginTask(this.threadName);
        try {
            this.delegate.run();
        } finally {
            ThreadUtils.endTask(this.threadName, previousName);
            this.startMicros = System.nanoTime() / 1000L;
            this.baseline = this.resetValue;
        }
    }
}
