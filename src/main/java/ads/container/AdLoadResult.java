/*
 * Immutable holder of one PendingResult, which is set once by the constructor.
 */
package ads.container;

import future.PendingResult;

public final class AdLoadResult {
    public final PendingResult result;

    public AdLoadResult(PendingResult result) {
        this.result = result;
    }
}
