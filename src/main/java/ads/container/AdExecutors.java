/*
 * Declares two static aliases of ExecutorPool.defaultExecutor. Both are read once, when
 * AdExecutors is initialized, so later changes to that field are not followed.
 */
package ads.container;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor DEFAULT = ExecutorPool.defaultExecutor;
    public static final ListeningExecutor background = ExecutorPool.defaultExecutor;
}
