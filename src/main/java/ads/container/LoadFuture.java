/*
 * Settable future whose succeed and fail pass straight to set and setException.
 */
package ads.container;

/** The load of an ad web view. */
public final class LoadFuture extends SettableFuture {
    public void succeed(Object value) {
        set(value);
    }

    public void fail(Exception e) {
        setException(e);
    }
}
