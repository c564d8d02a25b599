/*
 * load() appends one AppDetails per fixed display name. For each name it derives a package id by
 * lower-casing the name and stripping every non-letter, then builds a store link from that id. The
 * list is static and public, and every call to load() appends all nine entries again.
 */
package catalog;

import java.util.ArrayList;
import java.util.List;

import app.home.model.AppDetails;

/**
 * The mirroring apps for TVs this app does not serve itself, under the names that
 * DeviceManager.mapToMirrorName gives; the TV picker offers their download. The package ids are
 * placeholders.
 */
public final class AppCatalog {
    public static final List<AppDetails> apps = new ArrayList<>();

    private AppCatalog() {
    }

    public static void load() {
        String[] names = {"Screen Mirroring Samsung TV", "Mirror for LG TV", "Mirror for Chromecast", "Mirror for Sony TV",
                "Android TV Screen Mirroring", "Mirror for Fire TV", "Mirror for Panasonic TV", "Mirror for Hisense TV",
                "Mirror for TCL TV"};
        for (String name : names) {
            // For example, "Mirror for LG TV" becomes "app.example.mirror.mirrorforlgtv", because
            // spaces and any digits are dropped.
            String packageName = "app.example.mirror." + name.toLowerCase().replaceAll("[^a-z]", "");
            apps.add(new AppDetails(name, "https://play.google.com/store/apps/details?id=" + packageName, packageName));
        }
    }
}
