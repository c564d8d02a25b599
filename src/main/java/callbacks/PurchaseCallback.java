/*
 * The list is raw, so callers must cast its elements themselves.
 */
package callbacks;

import java.util.List;

/** Told when the reasons picked in a reasons list change. */
public interface PurchaseCallback {
    void onReasonsChanged(List selected);
}
