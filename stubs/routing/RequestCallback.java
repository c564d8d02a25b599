// Stand-in for androidx.mediarouter's ControlRequestCallback as the code names it (routing.*).
package routing;

import android.os.Bundle;
import android.util.Log;

public abstract class RequestCallback {
    public abstract void onResult(Bundle data);

    /**
     * ControlRequestCallback's onResult and onError are both empty, overridable instance methods;
     * here onError is static and logs a warning, and onResult is abstract.
     */
    public static void onError(String error, Bundle data) {
        Log.w("MR2Provider", "control request failed: " + error);
    }
}
