/*
 * Mutable holder of a request key, a cached response and a config.
 */
package ads.container;

public class SourceResponse {
    public RequestKey key;
    public Object cachedResponse;
    public Object config;
}
