/*
 * Subclasses turn request settings, a Bundle and response data into an AdLoadResult.
 */
package ads.container;

import android.os.Bundle;

/** Loads an ad from a request bundle. */
public abstract class BundleAdLoader {
    public abstract AdLoadResult loadWithBundle(RequestConfig settings, Bundle data, AdResponseItem info, AdResponseSet metadata);
}
