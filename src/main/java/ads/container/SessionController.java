/*
 * Single method finish, which takes a cleanup flag and returns an ObservableFuture.
 */
package ads.container;

import futures.ObservableFuture;

public interface SessionController {
    ObservableFuture finish(boolean cleanup);
}
