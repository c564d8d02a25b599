// Stand-in for an ads SDK operation queue under the name the code uses: finished operations wait
// here until flushed.
package ads;

import java.util.ArrayList;
import java.util.List;

public class OperationQueue {
    public final List<TrackedOperation> queued = new ArrayList<>();
    public final List<TrackedOperation> flushed = new ArrayList<>();

    public synchronized void add(TrackedOperation operation) {
        queued.add(operation);
    }

    public synchronized void flush() {
        flushed.addAll(queued);
        queued.clear();
    }
}
