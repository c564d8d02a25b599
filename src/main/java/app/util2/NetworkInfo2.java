package app.util2;

import android.os.IBinder;

import ads.container.BaseBinderProxy;

public final class NetworkInfo2 extends BaseBinderProxy implements InstallReferrerService {
    public NetworkInfo2(IBinder binder) {
        super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 3);
    }
}
