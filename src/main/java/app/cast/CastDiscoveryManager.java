/*
 * Discovers cast receivers through the MediaRouter with active scanning and turns each new one
 * into a CastRenderer in the DeviceManager lists. Route callbacks feed addDevice, which first
 * ignores devices this manager has already seen. It then reconciles the new renderer with any
 * known renderer found under the same friendly name. A different physical device makes both names
 * get a suffix, while the same device keeps whichever entry has the preferred alias. A renderer
 * that is kept goes into allDevices and then, by its alias, into readyDevices, otherDevices or
 * neither.
 */
package app.cast;

import android.content.Context;
import android.util.Log;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouter.RouteInfo;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;

import app.evvivia.MirrorSdk;
import app.evvivia.FileLogger;
import text.StringBuilders;

public final class CastDiscoveryManager
{
    public static CastDiscoveryManager instance;
    public MediaRouter mediaRouter;

    public CastRouteCallback routeCallback;

    /**
     * Every cast device reported so far; it only grows and serves only to skip repeat reports of
     * the same device.
     */
    public ArrayList<CastDevice> devices;

    public CastDiscoveryManager(Context context)
    {
        devices = new ArrayList<>();
        Log.d("CastDiscoverymanager", "CastDiscoverymanager");
        mediaRouter = MediaRouter.getInstance(context);
        routeCallback = new CastRouteCallback();

        // Matches routes that offer live audio or remote playback; the active-scan flag asks the
        // router to search for such routes actively.
        MediaRouteSelector.Builder selectorBuilder = new MediaRouteSelector.Builder();
        selectorBuilder.addControlCategory("android.media.intent.category.LIVE_AUDIO");
        selectorBuilder.addControlCategory("android.media.intent.category.REMOTE_PLAYBACK");
        MediaRouteSelector selector = selectorBuilder.build();
        mediaRouter.addCallback(selector, this.routeCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
    }

    public final void addDevice(CastDevice castDevice, MediaRouter mediaRouter, RouteInfo routeInfo)
    {
        // onRouteChanged also calls here, so a device already recorded returns at once and its
        // renderer is not rebuilt.
        for (CastDevice d : devices) {
            if (castDevice.isSameDevice(d)) {
                return;
            }
        }
        devices.add(castDevice);
        DeviceManager manager = DeviceManager.getInstance();
        FileLogger.log("DeviceManager", "adding cast device " + castDevice.getFriendlyName());
        DlnaRenderer newDevice = new CastRenderer(castDevice, mediaRouter, routeInfo);
        // A renderer already known under this friendly name is checked to decide whether both
        // entries are one physical device.
        DlnaRenderer existingDevice = manager.findDeviceByName(newDevice.friendlyName);
        boolean isNew = false;
        if (existingDevice != null) {
            boolean sameDevice;
            // With equal names, a match on host wins first, then a match on device id; only when
            // both are missing or differ are the aliases compared, and both must map to the same
            // mirror name literal. Example: two receivers both named "Living Room" with different
            // hosts and ids and other aliases count as two devices.
            if (newDevice.friendlyName.equalsIgnoreCase(existingDevice.friendlyName)) {
                if (newDevice.host != null && existingDevice.host != null
                        && newDevice.host.equalsIgnoreCase(existingDevice.host)) {
                    sameDevice = true;
                } else if (newDevice.deviceId != null && existingDevice.deviceId != null
                        && newDevice.deviceId.equalsIgnoreCase(existingDevice.deviceId)) {
                    sameDevice = true;
                } else {
                    sameDevice = "Mirror for Fire TV".equalsIgnoreCase(DeviceManager.mapToMirrorName(newDevice.alias))
                            && "Mirror for Fire TV".equalsIgnoreCase(DeviceManager.mapToMirrorName(existingDevice.alias));
                }
            } else {
                sameDevice = false;
            }
            // Two devices sharing a name each get a name suffix so they can be told apart, and the
            // new one is added.
            if (!sameDevice) {
                newDevice.appendSuffixToName();
                existingDevice.appendSuffixToName();
                isNew = true;
            } else if (!newDevice.hasPreferredAliasOver(existingDevice)) {
                StringBuilders.appendAndLog(new StringBuilder("already has a higher priority device otherDevice name=")
                        .append(existingDevice.friendlyName).append(", alias=").append(existingDevice.alias)
                        .append(", newDevice name=").append(newDevice.friendlyName).append(", alias="),
                        newDevice.alias, "DeviceManager");
            } else {
                FileLogger.log("DeviceManager", "already has a lower priority device removing that shit");
                // The older entry with the less preferred alias is removed and the new renderer
                // takes its place.
                manager.removeDevice(existingDevice);
                isNew = true;
            }
        } else {
            isNew = true;
        }
        if (isNew) {
            manager.allDevices.add(newDevice);
            StringBuilders.appendAndLog(new StringBuilder().append("renderer device is new ")
                    .append(newDevice.friendlyName).append(" alias"), newDevice.alias, "DeviceManager");
            // A supported alias makes the renderer ready and reloads the SDK's device list; an
            // alias that only maps to a mirror name goes to otherDevices; any other alias leaves
            // it only in allDevices.
            if (manager.isSupportedAlias(newDevice.alias)) {
                manager.readyDevices.add(newDevice);
                MirrorSdk.loadDevices();
            } else if (DeviceManager.mapToMirrorName(newDevice.alias) != null) {
                manager.otherDevices.add(newDevice);
            } else {
                FileLogger.log("DeviceManager", "renderer " + newDevice.friendlyName + " with alias'"
                        + newDevice.alias + "' does not have a valid alias");
            }
        }
    }

}
