/*
 * Plain mutable holder; pendingParams is an ArrayDeque, which rejects null elements, and state
 * starts at 0.
 */
package ads.container;

import java.util.ArrayDeque;
import java.util.Deque;

/** The params of the loads to come, and an ad loaded ahead. */
public final class RequestQueue {
    public final Deque pendingParams = new ArrayDeque();
    public PreloadedAd preloadedAd;
    public int state;
}
