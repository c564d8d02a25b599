/*
 * Holds an ad size; snapshot returns this same object, not a copy.
 */
package ads.container;

public class RequestConfig {
    public Object adSize;

    public RequestConfig snapshot() {
        return this;
    }
}
