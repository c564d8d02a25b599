/*
 * Handles registrar callbacks for the install service by wrapping each matching device in an
 * InstalledPackageInfo. Additions go to InstallManager.callback and removals go to
 * DispatchAdapter.removeFlingDevices, but both happen only while that callback is set. The
 * constructor writes the shared static service name that both callbacks compare against.
 * getMetrics builds a DispatchAdapter processor that holds this listener.
 */
package app.install;

import android.util.Log;

import app.cymeren.client.Device2;
import app.client.RegistrarListener;
import app.cymeren.client.ServiceDescription;
import app.dlna.bridge.DispatchAdapter;
import helpers.ProtocolFactory;
import processing.EventLoop;
import evvivia.service.DescriptionService;

public final class InstallServiceListener extends DescriptionService implements RegistrarListener {

    /**
     * Static, and rewritten by every constructor call. Until one instance exists it is null, and
     * sid.equals(null) is false, so neither callback matches anything.
     */
    public static String installServiceName;

    public InstallServiceListener() {
        installServiceName = "amzn.wp.install";
    }

    @Override
    public final EventLoop getMetrics() {
        Log.d("InstallServiceListener", "RegistrarCb: create install processor");
        // Each call creates a fresh processor rather than reusing one.
        return new DispatchAdapter(21, this);
    }

    @Override
    public final void onServiceAdded(final Device2 desc, final ServiceDescription service, final String channel) {
        // Devices that ProtocolFactory.shouldSkip flags are dropped before any service check.
        if (ProtocolFactory.shouldSkip(desc)) {
            return;
        }
        // Additions arriving on the "tcomm" channel are ignored, while removal has no channel
        // filter, so a tcomm removal is still forwarded.
        if (service.sid.equals(InstallServiceListener.installServiceName) && !channel.equals("tcomm")) {
            Log.d("InstallServiceListener", "RegistrarCb: install service added - " + desc.uuid + " [" + channel + "]");
            if (InstallManager.callback != null) {
                // Callback failures are logged here so they never reach the registrar code that
                // invoked this method.
                try {
                    InstallManager.callback.onServiceDiscovered(new InstalledPackageInfo(desc));
                }
                catch (Exception ex) {
                    Log.e("e5.i", "Exception in client discovery callback", ex);
                }
            }
        }
    }

    @Override
    public final void onServiceRemoved(final Device2 description, final ServiceDescription serviceDescription, final String channel) {
        if (ProtocolFactory.shouldSkip(description)) {
            return;
        }
        if (serviceDescription.sid.equals(InstallServiceListener.installServiceName)) {
            Log.d("InstallServiceListener", "RegistrarCb: install route removed - " + description.uuid + " [" + channel + "] remain routes" + description.routes.toString());
            if (InstallManager.callback != null) {
                try {
                    // A new wrapper can stand in for the one reported on addition because
                    // InstalledPackageInfo equality uses only the device uuid.
                    DispatchAdapter.removeFlingDevices(new InstalledPackageInfo(description));
                }
                catch (Exception e) {
                    Log.e("e5.i", "Exception in client discovery (removed) callback", e);
                }
            }
        }
    }

    @Override
    public final void onDiscoveryComplete(String source) {
        Log.d("InstallServiceListener", "RegistrarCb: install discovery complete");
    }

    @Override
    public final void onSearchComplete(String source) {
        Log.d("InstallServiceListener", "RegistrarCb: search install complete");
    }

    @Override
    public final Object getState() {
        return this;
    }

}
