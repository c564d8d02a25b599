/*
 * A single method reports the outcome: true for success, false otherwise.
 */
package callback;

/** Told whether the receiver app could be launched. */
public interface StatusCallback {
    void onResult(boolean success);
}
