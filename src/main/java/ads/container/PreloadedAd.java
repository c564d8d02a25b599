/*
 * Pairs load params with a loaded ad; consumed and discarded both start false and are changed only
 * by outside code.
 */
package ads.container;

/** An ad loaded ahead for the given params; taken at most once. */
public final class PreloadedAd {
    public final LoadParams params;
    public final LoadedAd loadedAd;
    public boolean consumed;
    public boolean discarded;

    public PreloadedAd(LoadParams params, LoadedAd loadedAd) {
        this.params = params;
        this.loadedAd = loadedAd;
    }
}
