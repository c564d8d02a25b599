package install;

import java.util.concurrent.Callable;

import app.cast.DiscoveryRequest;
import app.install.InstalledPackageInfo;

/**
 * One call on a Fire TV's install service, run on the device's own executor. The call needs a
 * connection to the service through the device platform, which does not open one yet: until it
 * does, the task fails with its error message.
 */
public final class InstallTask implements Callable {
    public final InstalledPackageInfo device;
    public final DiscoveryRequest request;
    public final String errorMessage;
    public final int kind;

    public InstallTask(InstalledPackageInfo device, DiscoveryRequest request, String errorMessage, int kind) {
        this.device = device;
        this.request = request;
        this.errorMessage = errorMessage;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        throw new IllegalStateException(errorMessage + ": no connection to " + device);
    }
}
