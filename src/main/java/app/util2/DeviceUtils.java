/*
 * Static helper that records a peer-announced device type string on a Device2 and does nothing
 * when the device is null.
 */
package app.util2;

import app.cymeren.client.Device2;

/** Device helpers. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Keeps the Amazon device type a peer announced (x-amzn-amzn-dev-type) on its device. */
    public static void setAmazonType(Device2 device, String amazonDevType) {
        if (device != null) {
            device.amazonDevType = amazonDevType;
        }
    }
}
