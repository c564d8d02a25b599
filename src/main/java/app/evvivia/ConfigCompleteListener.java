package app.evvivia;

import android.util.Log;

import p8.ResultKt;

/**
 * OnCompleteListener shared by two tasks, chosen by the task id:
 * 0 stores the fetched config flag, any other id resumes a waiting continuation.
 */
public final class ConfigCompleteListener implements z8.c_2 {
    public final int taskId;
    public final Object target;

    public ConfigCompleteListener(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void onComplete(z8.g_2 task) {
        switch (taskId) {
            case 0: // config fetch result
                // Only a successful fetch updates the flag; a failed task leaves the previous
                // value.
                if (task.k()) {
                    AppStateManager appStateManager = (AppStateManager) target;
                    appStateManager.enabled = (Boolean) task.i();
                    Log.d("FirebaseConfig", "Config params updated: " + appStateManager.enabled);
                }
                break;
            default:
                Exception exception = task.h();
                if (exception == null) {
                    // A cancelled task resumes with null; otherwise the continuation gets the
                    // result or a failure wrapping the exception.
                    if (((z8.n_2) task).d) {
                        ((nd.g_2) target).k(null);
                    } else {
                        ((nd.g_2) target).g(task.i());
                    }
                } else {
                    ((nd.g_2) target).g(ResultKt.createFailure(exception));
                }
                break;
        }
    }
}
