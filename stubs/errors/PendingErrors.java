// Stand-in for ExoPlayer's pending-exception holder as the code names it (errors.*): the first
// codec error is kept for the next call to throw.
package errors;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingErrors {
    private PendingErrors() {
    }

    public static void record(AtomicReference<RuntimeException> pending, RuntimeException error) {
        pending.compareAndSet(null, error);
    }
}
