/*
 * Feeds the outcome of a finished Task back into app state or into a suspended coroutine. The
 * single onComplete entry point casts target to whatever its branch expects.
 */
package app.evvivia;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * OnCompleteListener shared by two tasks, chosen by the task id:
 * 0 stores the fetched config flag, any other id resumes a waiting continuation.
 */
public final class ConfigCompleteListener implements OnCompleteListener {
    public final int taskId;
    /**
     * For id 0 this must be an AppStateManager, and for any other id a CancellableContinuation. A
     * mismatch throws ClassCastException only when the task completes.
     */
    public final Object target;

    public ConfigCompleteListener(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (taskId) {
            case 0: // config fetch result
                // A failed fetch leaves enabled at its previous value.
                if (task.isSuccessful()) {
                    AppStateManager appStateManager = (AppStateManager) target;
                    appStateManager.enabled = (Boolean) task.getResult();
                    Log.d("FirebaseConfig", "Config params updated: " + appStateManager.enabled);
                }
                break;
            default:
                Exception exception = task.getException();
                // An exception wins over the other two outcomes. With no exception, a cancelled
                // task cancels the continuation without a cause. Otherwise the raw result resumes
                // it as a success, while createFailure wraps the exception as a failed Result.
                if (exception == null) {
                    if (task.isCanceled()) {
                        ((CancellableContinuation) target).cancel(null);
                    } else {
                        ((CancellableContinuation) target).resumeWith(task.getResult());
                    }
                } else {
                    ((CancellableContinuation) target).resumeWith(ResultKt.createFailure(exception));
                }
                break;
        }
    }
}
