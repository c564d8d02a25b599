/*
 * Interface that pairs canHandle, a check on one response item, with loadAd, which returns a
 * future for that item.
 */
package ads.container;

import listenable.ListenableFuture;

/** Renders an ad response item. */
public interface AdRenderer {
    boolean canHandle(AdResponseSet responses, AdResponseItem item);

    ListenableFuture loadAd(AdResponseSet responses, AdResponseItem item);
}
