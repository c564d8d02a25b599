/*
 * Immutable bundle of one load's inputs: cache, request, ad request, ad unit id, executor, ad size
 * and request key. Each field is set once in the constructor, and none is checked for null.
 */
package ads.container;

public final class LoadParams {
    public final LoadCache cache;
    public final Object request;
    public final Object adRequest;
    public final String adUnitId;
    public final LoadExecutor executor;
    public final Object adSize;
    public final RequestKey key;

    public LoadParams(LoadCache cache, Object request, Object adRequest, String adUnitId, LoadExecutor executor, Object adSize, RequestKey key) {
        this.cache = cache;
        this.request = request;
        this.adRequest = adRequest;
        this.adUnitId = adUnitId;
        this.executor = executor;
        this.adSize = adSize;
        this.key = key;
    }
}
