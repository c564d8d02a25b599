/*
 * Creates threads in the shared ThreadUtils group, named from a per-factory number and name plus a
 * per-factory running count.
 */
package app.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import text.StringBuilders;

public final class NamedThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolCounter = new AtomicInteger(0);
    public final AtomicInteger threadCounter = new AtomicInteger(0);
    public final String namePrefix;

    public NamedThreadFactory(String threadName) {
        // poolCounter gives 1 to the first factory; a third factory named "WPWorker" gets a prefix
        // ending in "3_WPWorker_", and its threads end in "3_WPWorker_0", "3_WPWorker_1", and so
        // on.
        namePrefix = StringBuilders.ofPair("WP", "_").append(poolCounter.incrementAndGet()).append("_").append(threadName).append("_").toString();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(ThreadUtils.threadGroup, runnable, namePrefix + threadCounter.getAndIncrement());
    }
}
