/*
 * Accepts a c7.ErrorInfo through its single onFailed method.
 */
package ads.container;

public interface FailureSink {
    void onFailed(c7.ErrorInfo error);
}
