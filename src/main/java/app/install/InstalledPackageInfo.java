/*
 * Wraps a Device2 for the install code and gives each wrapper its own single-thread executor.
 * Equality and hashing use only the device uuid, so separately built wrappers for one device match
 * as set or map keys.
 */
package app.install;

import app.cymeren.client.Device2;
import app.tasks.DeviceCache;

public final class InstalledPackageInfo implements DeviceCache {
    public static final int NONE;
    public SingleThreadExecutor executor;
    public Device2 packageInfo;

    public InstalledPackageInfo(final Device2 device) {
        super();
        this.packageInfo = device;
        // Each wrapper starts its own executor, so work queued on different wrappers runs
        // independently.
        this.executor = new SingleThreadExecutor(this);
    }

    @Override
    public final boolean equals(final Object o) {
        // The executor and the name are ignored, so two wrappers with the same uuid but different
        // names are equal.
        return o instanceof DeviceCache && this.packageInfo.uuid.equals(((InstalledPackageInfo) o).packageInfo.uuid);
    }

    @Override
    public final int hashCode() {
        return this.packageInfo.uuid.hashCode();
    }

    @Override
    public final String toString() {
        return this.packageInfo.name + " (" + this.packageInfo.uuid + ")";
    }

    static {
        NONE = 0;
    }
}
