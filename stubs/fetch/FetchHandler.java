// Stand-in for Firebase Remote Config's fetch handler (part of the Remote Config stand-in). There is
// no Remote Config backend on this host: a fetch that the minimum interval does not cover fails, and
// the app keeps its in-app defaults.
package fetch;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class FetchHandler {
    /** Twelve hours, the library's default minimum fetch interval. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;

    public final ConfigMetadata metadata;
    public final Map<String, String> customHeaders = new HashMap<>();
    public final FetchedConfigs fetchedConfigs = new FetchedConfigs();
    public final Executor executor;

    public FetchHandler(Context context, Executor executor) {
        this.metadata = new ConfigMetadata(context);
        this.executor = executor;
    }

    /** The cached configs while the last successful fetch is newer than the interval, else a fetch. */
    public Task fetchIfExpired(long minimumFetchIntervalInSeconds, Task cachedConfigs, Map<String, String> headers) {
        long lastFetch = metadata.prefs.getLong("last_fetch_time_in_millis", -1L);
        if (cachedConfigs.isSuccessful() && cachedConfigs.getResult() != null && lastFetch >= 0
                && System.currentTimeMillis() - lastFetch < minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(cachedConfigs.getResult());
        }
        // The headers go unused and nothing is sent; Remote Config would fetch from its backend
        // with those headers once the cache is stale.
        return Tasks.forException(new IOException("No Remote Config backend is reachable from this host."));
    }
}
