// Stand-in for Firebase Remote Config's fetch step (part of the Remote Config stand-in): fetches
// unless the cached configs are recent enough.
package upload;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;

import fetch.FetchHandler;

public final class TaskStep implements Continuation {
    public final FetchHandler fetchHandler;
    public final long minimumFetchIntervalInSeconds;
    public final Map<String, String> headers;

    public TaskStep(FetchHandler fetchHandler, long minimumFetchIntervalInSeconds, Map<String, String> headers) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
        this.headers = headers;
    }

    @Override
    public Object then(Task cachedConfigs) {
        return fetchHandler.fetchIfExpired(minimumFetchIntervalInSeconds, cachedConfigs, headers);
    }
}
