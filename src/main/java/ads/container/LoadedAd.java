/*
 * Observable future type that adds no methods.
 */
package ads.container;

import futures.ObservableFuture;

public interface LoadedAd extends ObservableFuture {
}
