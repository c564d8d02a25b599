/*
 * Completes through FutureBase.completeWith, passing a null value as the NULL marker and an
 * exception wrapped in Failure.
 */
package ads.container;

/** A future that is completed by a call to set or setException. */
public class SettableFuture extends FutureBase {
    public boolean set(Object value) {
        return completeWith(value == null ? NULL : value);
    }

    public boolean setException(Throwable t) {
        return completeWith(new Failure(t));
    }
}
