/*
 * Walks NetworkInterface.getNetworkInterfaces in the order the platform returns them. With two
 * qualifying interfaces, the answer therefore depends on that order. The Context overload ignores
 * its argument and delegates.
 */
package util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The phone's address on the local network (where the TV fetches the stream): the first IPv4
 * site-local address of an interface that is up; null when there is none.
 */
public final class FileHelper {
    private FileHelper() {
    }

    public static String getIpAddress(Context context) {
        return getIpAddress();
    }

    public static String getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Loopback is skipped outright; a loopback address is never site-local, so this
                // only spares the inner scan.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Site-local covers the private 10/8, 172.16/12 and 192.168/16 ranges, so a
                    // 192.168.x.x Wi-Fi address qualifies, while IPv6 and public IPv4 addresses
                    // are passed over.
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while listing interfaces or addresses, such as a SocketException, gives
            // null, the same result as finding nothing.
            return null;
        }
        return null;
    }
}
