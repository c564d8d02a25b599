// Stand-in for androidx.mediarouter's provider connection as the code names it (routing.*): the
// control requests waiting for an answer, by request id.
package routing;

import android.util.SparseArray;

public final class ProviderConnection {
    public final SparseArray<RequestCallback> pendingCallbacks = new SparseArray<>();
}
