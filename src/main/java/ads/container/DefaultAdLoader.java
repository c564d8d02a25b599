/*
 * Starts a load from a request, a cache and an executor, and returns a PendingResult.
 */
package ads.container;

import future.PendingResult;

public interface DefaultAdLoader {
    PendingResult load(LoadRequest request, LoadCache cache, LoadExecutor executor);
}
