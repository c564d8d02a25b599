// Stand-in for a Remote Config task step under the name the code uses (kind 12: a fetch's answer
// becomes an empty result).
package steps;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ContinuationStep implements SuccessContinuation {
    public final int kind;

    public ContinuationStep(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }
}
