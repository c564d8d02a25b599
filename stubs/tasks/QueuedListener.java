// Stand-in for GMS Tasks' queued completion listener under the name the code uses.
package tasks;

import com.google.android.gms.tasks.Task;

public interface QueuedListener {
    void dispatch(Task result);
}
