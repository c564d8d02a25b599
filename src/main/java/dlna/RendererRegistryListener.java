/*
 * Moves the UPnP stack's registry events onto the main thread by posting each one to a Handler on
 * the main looper. An added device goes to the DeviceManager; a removed one takes out every
 * renderer whose deviceId equals the device's UDN string.
 */
package dlna;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

import app.cast.DeviceManager;
import app.cast.DlnaRenderer;

/**
 * Hands each UPnP device that appears to DeviceManager.addUpnpDevice and removes the renderer of
 * one that leaves. Both run on the main thread, where DeviceManager publishes its lists.
 */
public final class RendererRegistryListener extends DefaultRegistryListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void remoteDeviceAdded(Registry registry, final RemoteDevice device) {
        mainHandler.post(() -> DeviceManager.getInstance().addUpnpDevice(device));
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, final RemoteDevice device) {
        mainHandler.post(() -> {
            DeviceManager manager = DeviceManager.getInstance();
            String udn = DeviceManager.getUdnString(device);
            // Iterates a copy of allDevices because removeDevice changes that list. Every entry is
            // cast to DlnaRenderer, and all matches are removed, not just the first; a null UDN
            // removes nothing.
            for (Object renderer : new ArrayList<Object>(manager.allDevices)) {
                if (udn != null && udn.equals(((DlnaRenderer) renderer).deviceId)) {
                    manager.removeDevice((DlnaRenderer) renderer);
                }
            }
        });
    }
}
