/*
 * primary is a new ExecutorKind; secondary reuses ExecutorPool's cached-thread default executor.
 */
package ads.container;

public class ExecutorKinds {
    public static final ads.container.ExecutorKind primary = new ads.container.ExecutorKind();
    public static final java.util.concurrent.Executor secondary = ads.container.ExecutorPool.defaultExecutor;
}
