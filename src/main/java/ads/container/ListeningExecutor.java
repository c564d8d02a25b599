/*
 * Executor subtype that declares no methods of its own.
 */
package ads.container;

import java.util.concurrent.Executor;

public interface ListeningExecutor extends Executor {
}
