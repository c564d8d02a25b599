/*
 * Listens to MediaRouter route and provider events for the discovery selector and logs each. Added
 * and changed routes whose extras carry a CastDevice are passed to CastDiscoveryManager.addDevice
 * through its static instance. Removal, selection, unselection, volume and provider events only
 * log. All but the two-argument onRouteUnselected defer to the base class. No state is kept here,
 * so the renderer lists change only through addDevice.
 */
package app.cast;

import android.util.Log;

import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouter.ProviderInfo;
import androidx.mediarouter.media.MediaRouter.RouteInfo;

import com.google.android.gms.cast.CastDevice;

public final class CastRouteCallback extends MediaRouter.Callback
{
    @Override
    public final void onRouteAdded(MediaRouter mediaRouter, RouteInfo routeInfo)
    {
        Log.d("CastDiscoverymanager", "onRouteAdded " + routeInfo);
        // getFromBundle yields null for routes that carry no cast device, and those routes are
        // skipped.
        CastDevice castDevice = CastDevice.getFromBundle(routeInfo.getExtras());
        if (castDevice != null) {

            Log.d("CastDiscoverymanager", " castname" + castDevice.getFriendlyName());
            // Relies on CastDiscoveryManager.instance being assigned before the router reports
            // routes.
            CastDiscoveryManager.instance.addDevice(castDevice, mediaRouter, routeInfo);
        }

        super.onRouteAdded(mediaRouter, routeInfo);
    }

    @Override
    public final void onRouteChanged(MediaRouter mediaRouter, RouteInfo routeInfo)
    {
        Log.d("CastDiscoverymanager", "onRouteChanged " + routeInfo);
        CastDevice castDevice = CastDevice.getFromBundle(routeInfo.getExtras());
        if (castDevice != null) {

            Log.d("CastDiscoverymanager", " castname" + castDevice.getFriendlyName());

            // Changed routes take the same path; addDevice ignores devices already recorded, so a
            // change to a known device does not refresh its renderer.
            CastDiscoveryManager.instance.addDevice(castDevice, mediaRouter, routeInfo);
        }
        super.onRouteChanged(mediaRouter, routeInfo);
    }

    @Override
    public final void onRoutePresentationDisplayChanged(MediaRouter mediaRouter, RouteInfo routeInfo)
    {
        Log.d("CastDiscoverymanager", "onRoutePresentationDisplayChanged " + routeInfo);
        super.onRoutePresentationDisplayChanged(mediaRouter, routeInfo);
    }

    @Override
    public final void onRouteRemoved(MediaRouter mediaRouter, RouteInfo routeInfo)
    {
        Log.d("CastDiscoverymanager", "onRouteRemoved " + routeInfo);
        // A removed route is only logged; its renderer stays in the DeviceManager lists.
        super.onRouteRemoved(mediaRouter, routeInfo);
    }

    @Override
    public final void onRouteSelected(MediaRouter mediaRouter, RouteInfo routeInfo)
    {
        Log.d("CastDiscoverymanager", "onRouteSelected " + routeInfo);
        super.onRouteSelected(mediaRouter, routeInfo);
    }

    /**
     * The base implementations of the longer overloads forward to the shorter ones, so one
     * selection can log more than once.
     */
    @Override
    public final void onRouteSelected(MediaRouter mediaRouter, RouteInfo routeInfo, int i2)
    {
        Log.d("CastDiscoverymanager", "onRouteSelected " + routeInfo);
        super.onRouteSelected(mediaRouter, routeInfo, i2);
    }

    @Override
    public final void onRouteSelected(MediaRouter mediaRouter, RouteInfo routeInfo, int i2, RouteInfo routeInfo2)
    {
        Log.d("CastDiscoverymanager", "onRouteSelected " + routeInfo);
        super.onRouteSelected(mediaRouter, routeInfo, i2, routeInfo2);
    }

    @Override
    public final void onRouteUnselected(MediaRouter mediaRouter, RouteInfo routeInfo)
    {
        // Logs only and does not call the base class.
        Log.d("CastDiscoverymanager", "onRouteUnselected " + routeInfo);
    }

    @Override
    public final void onRouteUnselected(MediaRouter mediaRouter, RouteInfo routeInfo, int i2)
    {
        Log.d("CastDiscoverymanager", "onRouteUnselected " + routeInfo);
        super.onRouteUnselected(mediaRouter, routeInfo, i2);
    }

    @Override
    public final void onRouteVolumeChanged(MediaRouter mediaRouter, RouteInfo routeInfo)
    {
        Log.d("CastDiscoverymanager", "onRouteVolumeChanged " + routeInfo);
        super.onRouteVolumeChanged(mediaRouter, routeInfo);
    }

    /**
     * Holds no state, so one instance serves the whole router registration.
     */
    public CastRouteCallback()
    {
        Log.d("CastDiscoverymanager", "MyMediaRouterCallback");
    }

    @Override
    public final void onProviderAdded(MediaRouter mediaRouter, ProviderInfo routeInfo)
    {
        // Provider events are logged only; discovery works from route events alone.
        Log.d("CastDiscoverymanager", "onProviderAdded " + routeInfo);
        super.onProviderAdded(mediaRouter, routeInfo);
    }

    @Override
    public final void onProviderChanged(MediaRouter mediaRouter, ProviderInfo routeInfo)
    {
        Log.d("CastDiscoverymanager", "onProviderChanged " + routeInfo);
        super.onProviderChanged(mediaRouter, routeInfo);
    }

    @Override
    public final void onProviderRemoved(MediaRouter mediaRouter, ProviderInfo routeInfo)
    {
        Log.d("CastDiscoverymanager", "onProviderRemoved " + routeInfo);
        super.onProviderRemoved(mediaRouter, routeInfo);
    }

}
