/*
 * A marker type: an ObservableFuture with no members of its own.
 */
package listenable;

import futures.ObservableFuture;

public interface ListenableFuture extends ObservableFuture {
}
