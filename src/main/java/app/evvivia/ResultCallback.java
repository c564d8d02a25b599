package app.evvivia;

import okhttp3.Response;

/**
 * Callback that receives a single {@link Response}.
 */

public interface ResultCallback {
    /**
     * Called with the result.
     *
     * @param result the {@link Response} result
     */
    void onResult(Response result);
}
