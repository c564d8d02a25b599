/*
 * A Runnable that clears the first slot of a ValueHolder. It stores kind, but run never reads it.
 */
package ads.container;

/** Drops what the proxy holder holds once the load is over. */
public final class CleanupTask implements Runnable {
    public final ValueHolder holder;
    public final int kind;

    public CleanupTask(ValueHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.holder.first = null;
    }
}
