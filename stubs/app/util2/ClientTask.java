package app.util2;

/**
 * Stand-in for the analytics library's queued client task (outside code, renamed): run() calls
 * execute(), and onFailure() when it throws.
 */
public abstract class ClientTask implements Runnable {
    public final MeasurementClient client;
    public final boolean enabled;

    protected ClientTask(MeasurementClient client, boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    public abstract void execute();

    public void onFailure() {
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            onFailure();
        }
    }
}
