/*
 * Two-way callback: handleResult on success, onError with the Throwable on failure.
 */
package ads.container;

public interface ResultCallback {
    void handleResult(Object result);

    void onError(Throwable error);
}
