// Stand-in for the ads SDK's background executors under the name the code uses.
package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final Executor DEFAULT = Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }
}
