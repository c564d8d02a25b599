/*
 * Client-side binder proxy that binds the given binder to the IOnAppInstallAdLoadedListener
 * descriptor and adds no calls of its own.
 */
package ads.container;

import android.os.IBinder;

/**
 * Binder proxy for the {@code IOnAppInstallAdLoadedListener} interface.
 */
public final class AppInstallAdLoadedProxy extends BaseBinderProxy implements AppInstallAdLoadedListener {

    public AppInstallAdLoadedProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.IOnAppInstallAdLoadedListener", 0);
    }
}
