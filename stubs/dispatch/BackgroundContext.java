// Stand-in for Firebase Sessions' background dispatcher as the code names it (dispatch.*): the
// coroutine context its work runs in.
package dispatch;

import kotlin.coroutines.CoroutineContext;

public final class BackgroundContext {
    public final CoroutineContext context;

    public BackgroundContext(CoroutineContext context) {
        this.context = context;
    }
}
