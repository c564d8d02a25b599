/*
 * Holds a static instance slot and a UpnpService. Both are public references that code elsewhere
 * assigns directly.
 */
package com.fentalin.abtvandroidmirrortotvsdk.device;

import org.jupnp.UpnpService;

/**
 * The phone's own UPnP media renderer service, when one runs: the purchase screen shuts its UPnP
 * stack down when it closes back to home. Nothing starts one yet, so instance stays null.
 */
public final class MediaRendererServiceImpl {
    public static MediaRendererServiceImpl instance;
    public UpnpService upnpService;
}
