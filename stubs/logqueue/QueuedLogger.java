// Stand-in for SLF4J's substitute logger under the name the code uses: events wait in the queue
// until a real logger is bound.
package logqueue;

import java.util.concurrent.LinkedBlockingQueue;

import logging.EventLogger;

public final class QueuedLogger implements EventLogger {
    public final String name;
    public final LinkedBlockingQueue queue;
    public final boolean postInitialization;

    public QueuedLogger(String name, LinkedBlockingQueue queue, boolean postInitialization) {
        this.name = name;
        this.queue = queue;
        this.postInitialization = postInitialization;
    }

    @Override
    public String getName() {
        return name;
    }
}
