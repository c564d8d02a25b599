/*
 * Sorts a renderer's DIAL answers and state results by kind. One object serves as a response
 * handler, a state listener and a completion listener, and the kind decides which casts of s and k
 * are valid. Kind 2 builds a chain: when the app is not running, it passes a kind-4 instance to
 * isAppInstalledViaDial through u. That instance's k is a second kind-4 instance, which wraps the
 * original StatusCallback, so the answer ends at that same callback.
 */
package androidx.recyclerview.widget;

import android.support.v4.media.session.u;

import app.cast.DlnaRenderer;
import app.install.InstalledPackageInfo;
import app.tasks.CompletionListener;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import app.cast.InstallListener;
import app.cast.StateListener;
import app.evvivia.FileLogger;
import app.evvivia.ResultCallback;
import callback.StatusCallback;
import okhttp3.Response;

/**
 * The DIAL steps of a renderer's receiver app (s is the renderer, k the next step). Kind 0: the
 * answer to GET appUrl/app tells k whether the app runs. Kind 2: the launch flow; a running app is
 * reported to the StatusCallback k at once, else the app is looked for and, if installed,
 * launched. Kind 3: the answer to the GET tells the InstallListener k whether the app is
 * installed. Kind 4: hands a launch result to the StatusCallback k.
 */
public final class t1_2 implements ResultCallback, StateListener, CompletionListener {
    /**
     * Fixed at construction; it chooses the switch branch in every callback, so a wrong kind leads
     * to a wrong cast of k.
     */
    public final int kind;
    public final Object s;
    public final Object k;

    public t1_2(Object s, Object k, int kind) {
        this.s = s;
        this.k = k;
        this.kind = kind;
    }

    @Override
    public void onResult(Response result) {
        switch (kind) {
            case 0:
                // DIAL answers 200 with <state>running</state> while the app runs.
                boolean running;
                try {
                    // The && short-circuits, so the body is read only on a 200; a 404, for
                    // example, gives false without reading it.
                    running = result.code() == 200 && result.body().string().contains("running");
                } catch (IOException e) {
                    // A body that can't be read counts as not running.
                    running = false;
                }
                FileLogger.log("KRenderer", "isReceiverAppRunningViaDial " + running);
                ((StateListener) k).onStateChanged(running);
                break;
            default:
                // DIAL answers 404 for an app the TV does not hold.
                ((InstallListener) k).onInstallStatus(result.code() == 200);
                break;
        }
    }

    @Override
    public void onStateChanged(boolean state) {
        switch (kind) {
            case 2:
                // A running app ends the flow here; otherwise the install check goes on, with the
                // StatusCallback kept inside the inner kind-4 instance.
                if (state) {
                    ((StatusCallback) k).onResult(true);
                } else {
                    ((DlnaRenderer) s).isAppInstalledViaDial(new u(16, new t1_2(s, new t1_2(s, k, 4), 4)));
                }
                break;
            // Kind 4 passes the state on to the StatusCallback unchanged.
            default:
                ((StatusCallback) k).onResult(state);
                break;
        }
    }

    /** Kind 1: the version check of a Fire TV just found (k): the receiver package's version is logged. */
    @Override
    public void onComplete(Future future) {
        try {
            // future.get() blocks until the version lookup finishes, so this must not run on a
            // thread that the lookup waits on.
            FileLogger.log("FlingController", "installServiceDiscovered with name "
                    + ((InstalledPackageInfo) k).packageInfo.name + " has version " + future.get());
        } catch (ExecutionException | InterruptedException e) {
            FileLogger.log("FlingController", "getInstalledPackageVersion failed " + e);
        }
    }
}
