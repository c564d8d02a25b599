/*
 * Supplies a na.ResultFuture to be used as the default result.
 */
package ads.container;

public interface ResultFutureSupplier {
    na.ResultFuture getDefaultResult();
}
