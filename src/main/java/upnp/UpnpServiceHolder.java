/*
 * Static slot for one UPnP service object; INSTANCE is mutable, and the tests reset it to null
 * after each run.
 */
package upnp;

/** The running UPnP stack (an AndroidUpnpService) that the renderers send their actions through. */
public final class UpnpServiceHolder {
    public static UpnpServiceHolder INSTANCE;
    public final Object service;

    public UpnpServiceHolder(Object service) {
        this.service = service;
    }
}
