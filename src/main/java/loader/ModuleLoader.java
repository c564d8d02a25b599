/*
 * Wraps a context and answers every class lookup with no binder.
 */
package loader;

import android.content.Context;
import android.os.IBinder;

/**
 * Loads classes of a Google Play services module. Those modules are not on this device, so
 * nothing is found: instantiate gives null.
 */
public final class ModuleLoader {
    public static final ads.container.ProviderFactory loaderFactory = new ads.container.GraphFactory(0);

    public final Context context;

    private ModuleLoader(Context context) {
        this.context = context;
    }

    public static ModuleLoader load(Context context) {
        // Each call builds a new loader; none are cached.
        return new ModuleLoader(context);
    }

    public IBinder instantiate(String className) {
        return null;
    }
}
