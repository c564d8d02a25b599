package app.util2;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for Google Play services' binder stub base (outside code, renamed): a Binder that
 * attaches itself under its descriptor.
 */
public abstract class BaseBinderStub extends Binder {
    protected BaseBinderStub(String descriptor) {
        if (descriptor != null) {
            attachInterface(null, descriptor);
        }
    }

    public IBinder asBinder() {
        return this;
    }
}
