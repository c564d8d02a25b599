// Stand-in for kotlinx.coroutines' launch under the shrunk form the code calls (tasks.*): starts the
// block in the scope (context null: the scope's own; the last argument is the defaults mask).
package tasks;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class Launcher {
    private Launcher() {
    }

    /**
     * Ignores defaults, and a null context becomes EmptyCoroutineContext, where kotlinx's launch
     * throws.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }
}
