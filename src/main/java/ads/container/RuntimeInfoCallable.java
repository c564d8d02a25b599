package ads.container;

import runtime.AdServices;

import support.AppSetIdProvider;

import java.util.concurrent.Callable;

/**
 * Stateless {@link Callable} that reads the app set id and its flag from
 * {@link AdServices#INSTANCE} and returns them as an {@link AppSetInfo}.
 */
public final class RuntimeInfoCallable implements Callable {
    public static final RuntimeInfoCallable INSTANCE = new RuntimeInfoCallable();

    @Override
    public Object call() {
        AdServices services = AdServices.INSTANCE;
        String id = services.appSetIdProvider.getId();
        AppSetIdProvider m = services.appSetIdProvider;
        boolean lat;
        synchronized (m.lock) {
            lat = m.limitAdTracking;
        }
        return new AppSetInfo(id, lat);
    }
}
