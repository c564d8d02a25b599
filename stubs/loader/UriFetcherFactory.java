// Stand-in for Glide's UriLoader.LocalUriFetcherFactory as the code names it (loader.*).
package loader;

import android.net.Uri;

public interface UriFetcherFactory {
    com.bumptech.glide.load.data.e_2 createContentFetcher(Uri uri);
}
