/*
 * Holds the SSDP target as mutable static fields, which DlnaService.bind reads each time it builds
 * a stack.
 */
package dlna;

/**
 * Where SSDP searches go: the UPnP multicast group and port, unless the settings ssdp.address /
 * ssdp.port (system properties) point them elsewhere, e.g. at 127.0.0.1 for a TV on this machine.
 */
public final class SsdpSettings {
    /**
     * Read once when the class loads, so later property changes do not apply, though assigning the
     * fields does. A missing or non-numeric port property falls back to 1900.
     */
    public static String address = System.getProperty("ssdp.address", "239.255.255.250");
    public static int port = Integer.getInteger("ssdp.port", 1900);

    private SsdpSettings() {
    }
}
