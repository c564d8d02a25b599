/*
 * An AsyncTransform whose apply ignores its input and returns the strategy's buildAd result for
 * the stored item, response set and proxy holder. It stores kind, but apply never reads it.
 */
package ads.container;

import future.PendingResult;

/** Builds an ad of the strategy once the load runs. */
public final class DeferredTask implements AsyncTransform {
    public final AdLoaderStrategy strategy;
    public final AdResponseItem item;
    public final AdResponseSet responses;
    public final ValueHolder proxyRef;
    public final int kind;

    public DeferredTask(AdLoaderStrategy strategy, AdResponseItem item, AdResponseSet responses, ValueHolder proxyRef, int kind) {
        this.strategy = strategy;
        this.item = item;
        this.responses = responses;
        this.proxyRef = proxyRef;
        this.kind = kind;
    }

    @Override
    public PendingResult apply(Object ignored) throws Exception {
        // apply declares throws Exception, so anything buildAd throws leaves apply without being
        // wrapped.
        return this.strategy.buildAd(this.item, this.responses, this.proxyRef);
    }
}
