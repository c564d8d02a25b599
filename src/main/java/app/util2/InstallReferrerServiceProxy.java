/*
 * Wraps a remote IBinder as an InstallReferrerService by passing it, with the service's interface
 * descriptor, to BaseBinderProxy.
 */
package app.util2;

import android.os.IBinder;

import ads.container.BaseBinderProxy;

public final class InstallReferrerServiceProxy extends BaseBinderProxy implements InstallReferrerService {
    public InstallReferrerServiceProxy(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 3);
    }
}
