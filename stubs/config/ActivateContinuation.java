// Stand-in for Remote Config's activate step (part of the Remote Config stand-in): the fetched
// values become the active ones; the answer says whether there were any.
package config;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;

public final class ActivateContinuation implements SuccessContinuation {
    public final FirebaseRemoteConfig config;

    public ActivateContinuation(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task then(Object ignored) {
        Map<String, String> fetched = config.fetchHandler.fetchedConfigs.values;
        if (fetched == null) {
            return Tasks.forResult(Boolean.FALSE);
        }
        // Remote Config answers false for values that are already active; here any fetched values
        // answer true.
        config.activate(fetched);
        return Tasks.forResult(Boolean.TRUE);
    }
}
