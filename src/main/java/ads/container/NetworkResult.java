/*
 * Immutable outcome of a request: a value, an error, and an intermediate flag, all fixed at
 * construction.
 */
package ads.container;

public final class NetworkResult {
    public final Object value;
    public final Exception error;
    public final boolean intermediate;

    public NetworkResult(Object value, Exception error, boolean intermediate) {
        this.value = value;
        this.error = error;
        this.intermediate = intermediate;
    }
}
