/*
 * Adds two untyped public fields, identifier and requestInfo, to RequestConfig, with accessors
 * typed as AdConfiguration and RequestParams.
 */
package ads.container;

public class RequestModule extends ads.container.RequestConfig {
    public Object identifier;
    public Object requestInfo;

    public ads.container.AdConfiguration configuration() {
        return null;
    }

    public ads.container.RequestParams params() {
        return null;
    }
}
