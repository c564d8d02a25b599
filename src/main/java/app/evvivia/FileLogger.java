/*
 * Collects device and app details and opens a plain-text log file in the shared Documents
 * collection through MediaStore, then appends timestamped lines to it. The constructor does all
 * setup, and the static log() writes only through the shared instance field. Nothing reaches the
 * file until instance holds a logger whose stream opened, and log() also echoes to logcat only in
 * that case.
 */
package app.evvivia;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import text.StringBuilders;

import format.IntAppender;

public final class FileLogger {
    public static FileLogger instance;
    public ContentResolver contentResolver;
    public String deviceInfo;
    public String deviceModel;
    public FileOutputStream logStream;
    public String logUrl;
    public Uri logUri;
    public String logFileName;
    public int sdkVersion;
    public String appName;
    public final String versionName;
    public final int versionCode;

    public FileLogger(Context context) {
        this.deviceModel = Build.MODEL;
        this.sdkVersion = Build.VERSION.SDK_INT;
        this.appName = "Roku Screen Mirroring + Cast";
        final int versionCode = 272;
        this.versionName = "2.65";
        this.versionCode = versionCode;
        String replace = this.appName.replace(' ', '-');
        // Both placeholders take appName with spaces turned into hyphens, so a name "My App"
        // contributes "My-App" twice.
        this.logUrl = StringBuilders.concatFive("http://logs.example:4242/log.php?id=", replace, "&email=", replace, "-");
        // System.nanoTime() % 10000 keeps the last four decimal digits, e.g. 987654321 gives
        // ourlog_4321.txt, so two runs can ask for the same name.
        this.logFileName = StringBuilders.builder("ourlog_").append(System.nanoTime() % 10000L).append(".txt").toString();
        Uri contentUri = MediaStore.Files.getContentUri("external_primary");
        String str = Environment.DIRECTORY_DOCUMENTS;
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", this.logFileName);
        contentValues.put("mime_type", "text/plain");
        contentValues.put("relative_path", str);
        this.contentResolver = context.getContentResolver();
        // Without a provider for that URI no row is inserted, logStream stays null and log() then
        // ignores every call.
        if (this.contentResolver.acquireContentProviderClient(contentUri) != null) {
            try {
                Uri insert = this.contentResolver.insert(contentUri, contentValues);
                this.logUri = insert;
                if (insert != null) {
                    FileOutputStream fileOutputStream = (FileOutputStream) this.contentResolver.openOutputStream(insert, "w");
                    this.logStream = fileOutputStream;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("file outputStream ");
                    sb2.append(this.logFileName);
                    sb2.append(" open is");
                    sb2.append(fileOutputStream == null ? " fail" : " success");
                    Log.d("Logger", sb2.toString());
                } else {
                    Log.w("Logger", "uri null");
                }
            } catch (IOException e4) {
                // An IOException from insert or open is only printed; logUri may be set while
                // logStream stays null, which still disables file logging.
                e4.printStackTrace();
            }
        }
        // deviceInfo is assembled from label and value pieces in this order: product name, system
        // name, SDK level, device model, the model again as device name, version name and version
        // number, each ending in a newline.
        String str2 = IntAppender.append(StringBuilders.builderOfTwo(StringBuilders.appendTwo(StringBuilders.builderOfTwo(StringBuilders.appendTwo(StringBuilders.builderOfTwo(StringBuilders.appendTwo(StringBuilders.builderOfTwo(IntAppender.append(StringBuilders.builderOfTwo(StringBuilders.concatTwo(StringBuilders.appendTwo(StringBuilders.builderOfTwo("", "\n\nProduct: "), this.appName, "\n"), "System name: Android\n"), "System version: "), this.sdkVersion, "\n"), "Device model: "), this.deviceModel, "\n"), "Device name: "), this.deviceModel, "\n"), "Version name:"), versionName, "\n"), "Version number:"), versionCode, "\n");
        this.deviceInfo = str2;
    }

    public static void log(String tag, String message) {
        FileLogger fileLogger = instance;
        if (fileLogger == null || fileLogger.logStream == null) {
            return;
        }
        Log.d(tag, message);
        // Each line reads "<Date.toString()> D/<tag>: <message>" plus a newline, encoded with the
        // platform default charset; a failed write is printed and that line is lost.
        String line = StringBuilders.concatTwo(StringBuilders.appendTwo(StringBuilders.builderOfFive(Calendar.getInstance().getTime().toString(), " ", "D", "/", tag), ": ", message), "\n");
        try {
            instance.logStream.write(line.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
