/*
 * Runnable carrying everything for one send: reporter, package name, VersionMessage, signal text,
 * kind and extra, all fixed at construction.
 */
package ads.container;

/**
 * Sends a signal with the client's versions. Its receiver (Google Play services) is not here, so
 * the job only records that it ran.
 */
public final class SignalJob implements Runnable {
    public final EventReporter reporter;
    public final String packageName;
    public final VersionMessage message;
    public final String signal;
    public final int kind;
    public final Object extra;
    /**
     * Volatile, so a thread other than the one that ran the job sees ran turn true.
     */
    public volatile boolean ran;

    public SignalJob(EventReporter reporter, String packageName, VersionMessage message, String signal, int kind, Object extra) {
        this.reporter = reporter;
        this.packageName = packageName;
        this.message = message;
        this.signal = signal;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public void run() {
        // run touches no other field; calling it once or many times leaves the same result.
        this.ran = true;
    }
}
