/*
 * Handles one HTTP answer to a receiver-app launch. The outcome is reported to the StateListener
 * as true or false, or a new launch is started with one retry fewer.
 */
package launch;

import app.cast.DlnaRenderer;
import app.cast.StateListener;
import app.evvivia.FileLogger;
import app.evvivia.ResultCallback;
import okhttp3.Response;

/**
 * Answer to the DIAL launch POST: 200 or 201 means the receiver app runs; otherwise the launch is
 * sent again while retries are left, then the listener is told it failed.
 */
public final class LaunchCallback implements ResultCallback {
    public final DlnaRenderer renderer;
    public final StateListener listener;
    public final int retries;
    public final String url;

    public LaunchCallback(DlnaRenderer renderer, StateListener listener, int retries, String url) {
        this.renderer = renderer;
        this.listener = listener;
        this.retries = retries;
        this.url = url;
    }

    @Override
    public void onResult(Response result) {
        FileLogger.log("KRenderer", "launch " + url + " answered " + result.code());
        // Both 200 and 201 count as success; any other code, redirects included, is treated as a
        // failed launch.
        if (result.code() == 200 || result.code() == 201) {
            listener.onStateChanged(true);
        } else if (retries > 0) {
            // The next attempt gets one retry fewer; when this callback's count is 0, the failure
            // is reported instead.
            DlnaRenderer.tryLaunchingReceiverApp(renderer, listener, retries - 1);
        } else {
            listener.onStateChanged(false);
        }
    }
}
