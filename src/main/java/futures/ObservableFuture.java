/*
 * A Future that can run a listener on an executor; every chain in Results is built on addListener.
 */
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ObservableFuture extends Future {
    void addListener(Runnable listener, Executor executor);
}
