// Stand-in for Firebase Sessions' session-update task as the code names it (purchasing.*): hands the
// new session id to the subscribers (kept here as the latest id).
package purchasing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SessionUpdateTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public static volatile String latestSessionId;

    public final String sessionId;

    public SessionUpdateTask(String sessionId, Continuation<? super Unit> completion) {
        this.sessionId = sessionId;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        latestSessionId = sessionId;
        return Unit.INSTANCE;
    }
}
