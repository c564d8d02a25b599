/*
 * Holds one ResponseListener, fixed at construction, for passing responses on.
 */
package ads.container;

public final class ResponseRelay {
    public final ResponseListener listener;

    public ResponseRelay(ResponseListener listener) {
        this.listener = listener;
    }
}
