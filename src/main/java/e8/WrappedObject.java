/*
 * Carries any object as a local Binder. asBinder returns the object itself, so a receiver in the
 * same process can read value directly.
 */
package e8;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** An object handed over a binder in this process. */
public final class WrappedObject extends Binder implements IInterface, wrapper.ObjectWrapper, dynamic.ObjectWrapper {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
