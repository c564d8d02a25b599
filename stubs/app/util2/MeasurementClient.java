package app.util2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the analytics library's measurement client (outside code, renamed): runs the
 * queued tasks one after another against the measurement service, which stays null where Google
 * Play services is absent, so each task falls back to its failure path.
 */
public class MeasurementClient {
    public volatile MeasurementService service;
    private ExecutorService executor;

    public synchronized void enqueue(ClientTask task) {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        this.executor.execute(task);
    }
}
