// Stand-in for the ads SDK's activity tracker under the name the code uses: follows the resumed
// activity and tells its listeners.
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final Object lock = new Object();
    public final List<ActivityListener> listeners = new ArrayList<>();
    public Activity currentActivity;
    public Application application;
    public boolean registered;
    public Long configuredDelay;

    public void setActivity(Activity activity) {
        List<ActivityListener> copy;
        synchronized (lock) {
            currentActivity = activity;
            copy = new ArrayList<>(listeners);
        }
        for (ActivityListener listener : copy) {
            listener.onActivityChanged(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setActivity(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (lock) {
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
