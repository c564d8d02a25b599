/*
 * Subclasses implement load to hand back an ObservableFuture, drawing on the untyped loader,
 * scheduler and executor fields.
 */
package ads.container;

import futures.ObservableFuture;

/** Loads an ad request with a timeout. */
public abstract class RequestPipeline {
    public Object loader;
    public Object scheduler;
    public Object executor;

    public abstract ObservableFuture load(AdRequestContext request, AdConfig config);
}
