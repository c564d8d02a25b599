/*
 * Callback that receives the Exception when an operation fails.
 */
package z8;

public interface FailureListener {
    void onFailure(Exception e);
}
