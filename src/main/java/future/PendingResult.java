/*
 * An ObservableFuture subtype that adds no members; Results returns it for completed, timed and
 * fallback futures.
 */
package future;

import futures.ObservableFuture;

public interface PendingResult extends ObservableFuture {
}
