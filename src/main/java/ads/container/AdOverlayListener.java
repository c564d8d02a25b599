/*
 * Forwards visibility changes from ad events to an overlay web view. onAdEvent runs only when an
 * overlay exists and a flag in the shared registry is on, then posts a WebViewTask to the executor
 * with code 1 for visible or 2 for hidden. lastState makes sure a state that repeats is not sent
 * twice.
 */
package ads.container;

import config.FlagRegistry;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class AdOverlayListener implements AdEventListener {
    /**
     * Starts as null, so the first event of either visibility passes the repeat check.
     */
    public final AtomicReference lastState = new AtomicReference();
    public final Executor executor;
    public final AdWebView overlay;

    public AdOverlayListener(AdWebView webView, Executor executor) {
        this.overlay = webView;
        this.executor = executor;
    }

    @Override
    public final synchronized void onAdEvent(AdEvent adEvent) {
        // The flag value is cast to Boolean and unboxed, so the registry must hold a Boolean under
        // this key.
        if (this.overlay != null && ((Boolean) FlagRegistry.shared.values.get(AdFlags.overlayVisibilityEvents)).booleanValue()) {
            // Only forward a visibility change when it differs from the last one sent.
            if (adEvent.visible && !Boolean.TRUE.equals(this.lastState.getAndSet(Boolean.TRUE))) {
                this.executor.execute(new WebViewTask(this.overlay, 1));
            } else if (!adEvent.visible && !Boolean.FALSE.equals(this.lastState.getAndSet(Boolean.FALSE))) {
                this.executor.execute(new WebViewTask(this.overlay, 2));
            }
        }
    }
}
