// Stand-in for Glide's AssetUriLoader as the code names it (loader.*): the asset manager and the
// factory of its fetchers.
package loader;

import android.content.res.AssetManager;

public final class AssetLoader implements Loader {
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;

    public AssetLoader(AssetManager assetManager, AssetFetcherFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
