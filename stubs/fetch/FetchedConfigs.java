// Stand-in for Firebase Remote Config's cache of fetched configs (part of the Remote Config
// stand-in): the last fetched values, null before any fetch.
package fetch;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public final class FetchedConfigs {
    public volatile Map<String, String> values;

    public Task<Map<String, String>> get() {
        return Tasks.forResult(values);
    }
}
