/*
 * Turns the response of an earlier source step into an ad load for one session, for use as an
 * asynchronous transform. apply either serves the response's cached result, hands over a preloaded
 * ad whose key matches, or starts a new load through the session's loader. In the first two cases
 * the session's active executor is cleared, and only a new load records the given executor. The
 * session's request queue is shared state guarded by locking on the queue, and a preloaded ad is
 * locked inside that queue lock.
 */
package ads.container;

import future.PendingResult;
import futureutil.Results;

import java.util.concurrent.Executor;

public final class AdLoadFunction implements AsyncTransform {

  public final AdLoadSession session;
  public final LoadRequest request;
  public final LoadParams params;
  public final LoadCache cache;
  public final LoadExecutor executor;

  public AdLoadFunction(
      AdLoadSession session,
      LoadRequest request,
      LoadParams params,
      LoadCache cache,
      LoadExecutor executor) {
    this.session = session;
    this.request = request;
    this.params = params;
    this.cache = cache;
    this.executor = executor;
  }

  @Override
  public final PendingResult apply(Object source) {

    AdLoadSession session = this.session;
    LoadRequest request = this.request;
    LoadParams params = this.params;
    LoadCache cache = this.cache;
    LoadExecutor executor = this.executor;

    // A null source skips every reuse path and loads the original request unchanged.
    SourceResponse sourceResponse = (SourceResponse) source;
    if (sourceResponse != null) {

      RequestKey updateIdentifier = sourceResponse.key;
      // The params are copied with the response key as the last value, so the queued entry and the
      // preloaded-ad check below refer to the same key.
      LoadParams updatedParams =
          new LoadParams(
              params.cache,
              params.request,
              params.adRequest,
              params.adUnitId,
              params.executor,
              params.adSize,
              updateIdentifier);

      if (sourceResponse.cachedResponse != null) {
        // A response is already available, so no ad is loaded for this request.
        session.activeExecutor = null;
        RequestQueue queue = (RequestQueue) session.requestQueue;
        synchronized (queue) {
          queue.pendingParams.add(updatedParams);
        }
        return session.loadFromResponse(sourceResponse.cachedResponse, request);
      }

      RequestQueue queue = (RequestQueue) session.requestQueue;
      LoadedAd preloaded;
      synchronized (queue) {
        queue.state = 2;
        PreloadedAd preloadedAd = queue.preloadedAd;
        if (preloadedAd == null) {
          preloaded = null;
        } else {
          // A preloaded ad is taken at most once, and only for the same key.
          synchronized (preloadedAd) {
            preloaded = null;
            if (!preloadedAd.discarded && !preloadedAd.consumed) {
              RequestKey key = preloadedAd.params.key;
              if (key != null && updateIdentifier != null && key.equals(updateIdentifier)) {
                preloadedAd.consumed = true;
                preloaded = preloadedAd.loadedAd;
              }
            }
          }
        }
      }

      if (preloaded != null) {
        session.activeExecutor = null;
        return Results.transform(
            preloaded, new SessionCallback(18, session), (Executor) session.callbackExecutor);
      }

      RequestQueue pendingQueue = (RequestQueue) session.requestQueue;
      synchronized (pendingQueue) {
        pendingQueue.pendingParams.add(updatedParams);
      }
      // A fresh request is built from the same spec but with the response's config, and then falls
      // through to the shared load below.
      request = new LoadRequest((RequestSpec) request.spec, sourceResponse.config, 0);
    }

    PendingResult loadFuture = ((DefaultAdLoader) session.loader).load(request, cache, executor);
    // The executor is recorded only after load returns, so activeExecutor keeps its old value if
    // load throws.
    session.activeExecutor = executor;
    return loadFuture;
  }
}
