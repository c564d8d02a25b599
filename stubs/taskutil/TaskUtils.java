// Stand-in for GMS Tasks.call under the name and argument order the code uses; hands on to the
// served com.google.android.gms.tasks.Tasks.
package taskutil;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class TaskUtils {
    private TaskUtils() {
    }

    public static Task call(Callable callable, Executor executor) {
        return Tasks.call(executor, callable);
    }
}
