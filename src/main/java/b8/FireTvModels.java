/*
 * completed returns a ResultFuture that has already been set to the given value.
 */
package b8;

import na.ResultFuture;

public final class FireTvModels {
    public static ResultFuture completed(Object value) {
        ResultFuture f = new ResultFuture();
        f.set(value);
        return f;
    }
}
