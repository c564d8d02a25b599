// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory as the code names it (loader.*).
package loader;

import android.content.res.AssetManager;

public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.j_2 createAssetFetcher(AssetManager assetManager, String path);
}
