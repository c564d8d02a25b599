package ads.container;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the ads SDK's device-info client (outside code, renamed). The real one binds to a
 * Google Play services ad service and queues its answer; that service is not rebuilt, so nothing
 * is ever queued and callers fall back to defaultInfo().
 */
public final class InfoClient {
    public final Context context;
    public final String packageName;
    public final String versionCode;
    public final BlockingQueue queue = new LinkedBlockingQueue();

    public InfoClient(Context context, String packageName, String versionCode) {
        this.context = context;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    /** The response used when the service gives none: no id, no details. */
    public static InfoResponse defaultInfo() {
        return new InfoResponse(null, null);
    }
}
