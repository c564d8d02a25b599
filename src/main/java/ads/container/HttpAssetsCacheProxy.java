package ads.container;

import android.os.IBinder;

/**
 * Binder proxy for the {@code IHttpAssetsCacheService} interface.
 */
public final class HttpAssetsCacheProxy extends BaseBinderProxy {

    public HttpAssetsCacheProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheService", 0);
    }
}
