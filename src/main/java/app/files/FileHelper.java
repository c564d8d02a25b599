/*
 * Two static helpers for the stream server: one opens a named output file in the app's external
 * files directory, the other formats the device's Wi-Fi IPv4 address as dotted text. The private
 * constructor keeps the class from being instantiated.
 */
package app.files;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Locale;

/** Files and addresses of the stream server. */
public final class FileHelper {
    private FileHelper() {
    }

    /** A new file of that name in the app's files folder, or null when it can't be opened. */
    public static FileOutputStream createOutputFile(Context context, String name) {
        try {
            // FileOutputStream creates the file or truncates an existing one. The caller owns the
            // returned stream and must close it.
            return new FileOutputStream(new File(context.getExternalFilesDir(null), name));
        } catch (FileNotFoundException e) {
            Log.w("FileHelper", "can not create " + name, e);
            return null;
        }
    }

    /** This device's address on the Wi-Fi network, where the TV reaches the server. */
    public static String getLocalIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // WifiInfo packs the IPv4 address little-endian, so the low byte is the first octet.
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
    }
}
