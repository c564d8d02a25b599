/*
 * Leaves loadFromResponse to subclasses, which turn a response and a LoadRequest into a
 * PendingResult. The queue, loader and callback executor are untyped slots.
 */
package ads.container;

import future.PendingResult;

/** An ad load of one ad unit: its queue, loader and executors. */
public abstract class AdLoadSession {
    public Object requestQueue;
    public Object loader;
    public Object callbackExecutor;
    /**
     * Declared volatile, so a LoadExecutor assigned on one thread is seen by other threads without
     * locking.
     */
    public volatile LoadExecutor activeExecutor;

    public abstract PendingResult loadFromResponse(Object response, LoadRequest request);
}
