/*
 * Keeps the app's list of UPnP media renderers and tracks which one is current. Discovered Cling
 * RemoteDevices enter through addUpnpDevice and are wrapped in DlnaRenderer. Each is stored in
 * allDevices and also placed in readyDevices when its alias is in supportedAliases, or in
 * otherDevices when mapToMirrorName knows the alias. removeDevice and reloadConfig later edit the
 * same lists. setCurrentDevice picks the renderer that play and updateTransportState use, and
 * MirrorSdk is told through loadDevices, setCurrentRenderer and onTransportStateChanged. The
 * static is...Current checks read the shared singleton without creating it, so they return false
 * until getInstance has run.
 */
package app.cast;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.DeviceIdentity;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.support.model.TransportState;
import org.json.JSONObject;

import app.evvivia.MirrorSdk;
import app.evvivia.FileLogger;
import app.evvivia.FirebaseEventLogger;
import app.firetv.FireTvModels;
import app.tasks.DeviceCache;
import text.StringBuilders;

public final class DeviceManager {
    /**
     * Set once by getInstance. The static is...Current methods read it directly and treat null as
     * no session.
     */
    public static DeviceManager instance = null;
    public JSONObject appConfig;
    /**
     * Replaced by reloadConfig before that method re-sorts unaliased renderers.
     */
    public JSONObject configJson;
    public JSONObject aliasesByManufacturer;
    /**
     * Filled by getInstance with the alias list of the first mirror name in getAliasesFor.
     * isSupportedAlias compares against it, ignoring case, and the result decides membership in
     * readyDevices.
     */
    public String[] supportedAliases;
    /**
     * Every renderer accepted by addUpnpDevice, whether ready or not. setCurrentDevice falls back
     * to a name search here.
     */
    public ArrayList allDevices = new ArrayList<>();
    /**
     * Renderers whose alias is supported. findDeviceByName and the UDN de-duplication in
     * addUpnpDevice search only this list.
     */
    public ArrayList readyDevices = new ArrayList<>();
    /**
     * Renderers whose alias mapToMirrorName knows but isSupportedAlias rejects.
     */
    public ArrayList otherDevices = new ArrayList<>();
    /**
     * Held only while removeDevice edits allDevices and readyDevices. The other methods change the
     * lists without taking it.
     */
    public final Object lock = new Object();
    /**
     * Last state reported to MirrorSdk. updateTransportState compares against it so that only
     * changes are sent, and a null setCurrentDevice resets it to STOPPED.
     */
    public TransportState transportState = null;
    public DlnaRenderer currentDevice = null;
    /**
     * Matched by friendly name in addUpnpDevice: when nothing is current, the first newly ready
     * renderer with the same name becomes current. Any non-null setCurrentDevice call clears it.
     */
    public DlnaRenderer pendingDevice = null;

    public final JSONObject getConfigJson() {
        return configJson;
    }

    /** The aliases by model and manufacturer (res/raw/aliasmanufacturer) that resolveAlias reads. */
    public final void setAliasMap(JSONObject aliasMap) {
        this.aliasesByManufacturer = aliasMap;
    }

    public DeviceManager() {
        FileLogger.log("DeviceManager", "DeviceManager started");
    }

    /**
     * Only logs, for DIAL devices whose model name contains AFT in any case. It returns nothing
     * and changes no list, so callers cannot learn from it whether the device matched. A missing
     * details or model-details object ends it quietly.
     */
    public static void ignoreAftDialDevice(RemoteDevice remoteDevice) {
        if (!remoteDevice.getType().getType().equalsIgnoreCase("dial")) {
            return;
        }
        DeviceDetails getDetails = remoteDevice.getDetails();
        if (getDetails == null) {
            return;
        }
        ModelDetails getModelDetails = getDetails.getModelDetails();
        if (getModelDetails == null) {
            return;
        }
        String getModelName = getModelDetails.getModelName();
        if (getModelName == null || !getModelName.toUpperCase().contains("AFT")) {
            return;
        }
        FileLogger.log("DeviceManager", "ignoring DIAL device " + getDetails.getFriendlyName());
    }

    /**
     * Maps a mirror name to its alias list and builds a new array on every call, so callers may
     * change the result. An unknown name gives an empty array, and a null key throws
     * NullPointerException, as any switch on a null String does. Some aliases, such as CAST,
     * appear under more than one name.
     */
    public static String[] getAliasesFor(String key) {
        switch (key) {
            case "Roku Screen Mirroring + Cast":
                return new  String[]{"ROKU", "ROKU_Manual", "OONRoku"};
            case "Screen Mirroring Samsung TV":
                return new  String[]{"SamsungTV", "SamsungTVNative"};
            case "Mirror for Fire TV":
                return new  String[]{"FireTV", "FireTVFling", "FireTVOON", "OONTS", "FIRETVDIAL"};
            case "Mirror for LG TV":
                return new  String[]{"LGTVNative", "LGDLNATV"};
            case "Mirror for Panasonic TV":
                return new  String[]{"CAST", "PanasonicTV", "IPIMediaRenderer", "SharpTV", "ToshibaTV", "TCLTV"};
            case "Android TV Screen Mirroring":
                return new  String[]{"CAST", "PhilipsTV", "ROKU", "SharpTV", "ToshibaTV", "TCLTV", "IPIMediaRenderer"};
            case "Mirror for Hisense TV":
                return new  String[]{"HisenseTV", "CAST", "CASTGoogle", "ROKU", "SharpTV", "TCLTV"};
            case "Mirror for TCL TV":
                return new  String[]{"TCLTV", "CAST", "CASTGoogle", "ROKU", "PanasonicTV", "SharpTV"};
            case "Mirror for Sony TV":
                return new  String[]{"CAST", "SonyTV", "IPIMediaRenderer", "ToshibaTV", "TCLTV"};
            case "Mirror for Chromecast":
                return new  String[]{"CASTGoogle", "CAST"};
            default:
                return new String[0];
        }
    }

    /**
     * Case-insensitive match of alias against the aliases of mirrorName. An unknown mirrorName
     * always gives false.
     */
    public static boolean aliasListContains(String mirrorName, String alias) {
        String[] aliases = getAliasesFor(mirrorName);
        for (String candidate : aliases) {
            if (candidate.equalsIgnoreCase(alias)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats each key of the JSON object as a regular expression and returns the first key, in the
     * object's iteration order, that matches the whole of str (matches, not find). For example,
     * key "AB.*" matches "ABC-1" but not "xABC". A key that is not valid regex syntax throws
     * PatternSyntaxException. A null object or null string gives null.
     */
    public static String findMatchingKey(String str, JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        if (str == null) {
            return null;
        }
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            if (Pattern.compile(next).matcher(str).matches()) {
                return next;
            }
        }
        return null;
    }

    /**
     * Lazily creates the singleton. supportedAliases is filled only on that first call.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            DeviceManager deviceManager = new DeviceManager();
            instance = deviceManager;
            deviceManager.supportedAliases = getAliasesFor("Roku Screen Mirroring + Cast");
        }
        return instance;
    }

    /**
     * Walks from identity to UDN and returns null if any step is missing. addUpnpDevice uses this
     * string to spot rediscovered renderers.
     */
    public static String getUdnString(RemoteDevice remoteDevice) {
        if (remoteDevice == null) {
            return null;
        }
        DeviceIdentity identity = remoteDevice.getIdentity();
        if (identity == null) {
            return null;
        }
        UDN udn = identity.getUdn();
        if (udn == null) {
            return null;
        }
        return udn.getIdentifierString();
    }

    /**
     * False when no singleton or no current device exists, otherwise the renderer's own active
     * flag.
     */
    public static boolean isCurrentSessionActive() {
        DeviceManager instance2 = instance;
        if (instance2 == null) {
            return false;
        }
        DlnaRenderer dlnaRenderer = instance2.currentDevice;
        if (dlnaRenderer == null) {
            return false;
        }
        return dlnaRenderer.active;
    }

    public static boolean isHisenseCurrent() {
        DeviceManager instance2 = instance;
        if (instance2 == null) {
            return false;
        }
        DlnaRenderer dlnaRenderer = instance2.currentDevice;
        if (dlnaRenderer == null) {
            return false;
        }
        String str = dlnaRenderer.alias;
        if (str == null || !str.equalsIgnoreCase("HisenseTV")) {
            return false;
        }
        return true;
    }

    public static boolean isLgCurrent() {
        DeviceManager instance2 = instance;
        if (instance2 == null) {
            return false;
        }
        DlnaRenderer dlnaRenderer = instance2.currentDevice;
        if (dlnaRenderer == null) {
            return false;
        }
        String str = dlnaRenderer.alias;
        if (str == null) {
            return false;
        }
        // Unlike the exact, case-insensitive checks beside it, this one (like isRokuCurrent) tests
        // whether the upper-cased alias contains a substring, so every alias that embeds it with a
        // prefix or suffix also counts.
        if (str.toUpperCase().contains("LG")) {
            return true;
        }
        return false;
    }

    public static boolean isPanasonicCurrent() {
        DeviceManager instance2 = instance;
        if (instance2 == null) {
            return false;
        }
        DlnaRenderer dlnaRenderer = instance2.currentDevice;
        if (dlnaRenderer == null) {
            return false;
        }
        String str = dlnaRenderer.alias;
        if (str == null) {
            return false;
        }
        if (str.equalsIgnoreCase("PanasonicTV")) {
            return true;
        }
        return false;
    }

    public static boolean isPhilipsCurrent() {
        DeviceManager instance2 = instance;
        if (instance2 == null) {
            return false;
        }
        DlnaRenderer dlnaRenderer = instance2.currentDevice;
        if (dlnaRenderer == null) {
            return false;
        }
        String str = dlnaRenderer.alias;
        if (str == null || !str.equalsIgnoreCase("PhilipsTV")) {
            return false;
        }
        return true;
    }

    public static boolean isRokuCurrent() {
        DeviceManager instance2 = instance;
        if (instance2 == null) {
            return false;
        }
        DlnaRenderer dlnaRenderer = instance2.currentDevice;
        if (dlnaRenderer == null) {
            return false;
        }
        String str = dlnaRenderer.alias;
        if (str == null) {
            return false;
        }
        if (str.toUpperCase().contains("ROKU")) {
            return true;
        }
        return false;
    }

    public static boolean isTclCurrent() {
        DeviceManager instance2 = instance;
        if (instance2 == null) {
            return false;
        }
        DlnaRenderer dlnaRenderer = instance2.currentDevice;
        if (dlnaRenderer == null) {
            return false;
        }
        String str = dlnaRenderer.alias;
        if (str == null || !str.equalsIgnoreCase("TCLTV")) {
            return false;
        }
        return true;
    }

    /**
     * Resolves an alias to the mirror name whose list holds it, or returns null. The checks run in
     * order: first the case-insensitive list of the first mirror name, then exact, case-sensitive
     * lists that also hold variants absent from getAliasesFor, then a case-insensitive
     * aliasListContains pass over every name. An alias under several names, such as CAST, gets the
     * first hit, so reordering the checks changes results.
     */
    public static String mapToMirrorName(String str) {
        if (str == null) {
            return null;
        }
        if (aliasListContains("Roku Screen Mirroring + Cast", str)) {
            return "Roku Screen Mirroring + Cast";
        }
        // Arrays.asList(...).contains uses equals, so these lists match only exact case. Variants
        // found only here, and not in getAliasesFor, are matched only when the case is exact.
        if (Arrays.asList(new String[]{"SamsungTVNative", "SamsungTVNative_Manual", "SamsungTV", "OONSamsung"}).contains(str)) {
            return "Screen Mirroring Samsung TV";
        }
        if (Arrays.asList(new String[]{"LGTVNative", "LGDLNATV", "OONCMAFLG", "OONTSLG"}).contains(str)) {
            return "Mirror for LG TV";
        }
        if (Arrays.asList(new String[]{"CASTGoogle", "CAST"}).contains(str)) {
            return "Mirror for Chromecast";
        }
        if (Arrays.asList(new String[]{"ROKU", "ROKU_Manual", "OONRoku"}).contains(str)) {
            return "Roku Screen Mirroring + Cast";
        }
        if (Arrays.asList(new String[]{"SonyTV"}).contains(str)) {
            return "Mirror for Sony TV";
        }
        if (Arrays.asList(new String[]{"PhilipsTV"}).contains(str)) {
            return "Android TV Screen Mirroring";
        }
        if (Arrays.asList(new String[]{"FireTV", "FireTVFling", "FireTVOON", "OONTS", "FIRETVDIAL"}).contains(str)) {
            return "Mirror for Fire TV";
        }
        if (Arrays.asList(new String[]{"PanasonicTV"}).contains(str)) {
            return "Mirror for Panasonic TV";
        }
        if (Arrays.asList(new String[]{"HisenseTV"}).contains(str)) {
            return "Mirror for Hisense TV";
        }
        if (Arrays.asList(new String[]{"TCLTV"}).contains(str)) {
            return "Mirror for TCL TV";
        }
        // Case-insensitive fallback: "cast" misses the exact list above, then passes the earlier
        // names here and returns the same mirror name the exact match would give.
        if (aliasListContains("Roku Screen Mirroring + Cast", str)) {
            return "Roku Screen Mirroring + Cast";
        }
        if (aliasListContains("Screen Mirroring Samsung TV", str)) {
            return "Screen Mirroring Samsung TV";
        }
        if (aliasListContains("Mirror for Fire TV", str)) {
            return "Mirror for Fire TV";
        }
        if (aliasListContains("Mirror for LG TV", str)) {
            return "Mirror for LG TV";
        }
        if (aliasListContains("Mirror for Chromecast", str)) {
            return "Mirror for Chromecast";
        }
        if (aliasListContains("Roku Screen Mirroring + Cast", str)) {
            return "Roku Screen Mirroring + Cast";
        }
        if (aliasListContains("Mirror for Sony TV", str)) {
            return "Mirror for Sony TV";
        }
        if (aliasListContains("Mirror for Hisense TV", str)) {
            return "Mirror for Hisense TV";
        }
        if (aliasListContains("Android TV Screen Mirroring", str)) {
            return "Android TV Screen Mirroring";
        }
        if (aliasListContains("Mirror for TCL TV", str)) {
            return "Mirror for TCL TV";
        }
        if (aliasListContains("Mirror for Panasonic TV", str)) {
            return "Mirror for Panasonic TV";
        }
        return null;
    }

    /**
     * Returns true only when the renderer was stored. Once the AV transport check passes,
     * readyDevices entries with the same UDN are already dropped, so the later false returns still
     * leave that removal in place.
     */
    public final boolean addUpnpDevice(RemoteDevice remoteDevice) {
        if (remoteDevice == null) {
            FileLogger.log("DeviceManager", "addUPNPDevice remoteDevice null ");
            return false;
        } else if (remoteDevice.getType() == null) {
            FileLogger.log("DeviceManager", "addUPNPDevice remoteDevice getType null");
            return false;
        } else if (!remoteDevice.getType().getType().equalsIgnoreCase("MediaRenderer")) {
            FileLogger.log("DeviceManager", "addUPNPDevice not TYPE_MEDIARENDERER");
            return false;
        } else {
            String udnString = getUdnString(remoteDevice);
            if (udnString == null) {
                FileLogger.log("DeviceManager", "addUPNPDevice udnString null");
                return false;
            }
            // The wrapper is built before the check below, so a renderer without an AVTransport
            // service is rejected.
            DlnaRenderer dlnaRenderer = new DlnaRenderer(remoteDevice);
            if (dlnaRenderer.avTransportService == null) {
                FileLogger.log("DeviceManager", "addUPNPDevice newDevice does not have AvTransportService");
                return false;
            }
            // Same-UDN entries are collected first and removed afterwards, so readyDevices is not
            // changed while being iterated. A rediscovered renderer thus replaces its old ready
            // entry, while allDevices still keeps the old one.
            ArrayList<DlnaRenderer> arrayList = new ArrayList<>();
            String udnString2 = getUdnString(remoteDevice);
            if (udnString2 != null) {
                Iterator<DlnaRenderer> it = this.readyDevices.iterator();
                while (it.hasNext()) {
                    DlnaRenderer next = it.next();
                    if (udnString2.equalsIgnoreCase(getUdnString(next.device))) {
                        arrayList.add(next);
                    }
                }
                Iterator<DlnaRenderer> it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    this.readyDevices.remove(it2.next());
                }
            }
            String str = dlnaRenderer.modelName;
            if (str == null) {
                FileLogger.log("DeviceManager", "does not have a model Name");
                return false;
            }
            String str2 = dlnaRenderer.friendlyName;
            // The name match is looked up in readyDevices only, and the first match by friendly
            // name, ignoring case, wins.
            DlnaRenderer findDeviceByName = findDeviceByName(str2);
            // This one model name takes a separate path: it is never rejected here and instead
            // inherits state from a same-named ready renderer.
            boolean equalsIgnoreCase = str.equalsIgnoreCase("FentaLin FireTV DLNA DMR");
            String str3 = "DeviceManager";
            if (!equalsIgnoreCase) {
                String[] list = FireTvModels.models;
                int length = list.length;
                boolean z = false;
                // Scans the whole model list without stopping early. Any case-insensitive match
                // rejects the renderer.
                for (int i = 0; i < length; i++) {
                    if (str.equalsIgnoreCase(list[i])) {
                        z = true;
                    }
                }
                if (z) {
                    FileLogger.log(str3, "got a different firetv, modelName is =" + str);
                    return false;
                }
                if (findDeviceByName != null) {
                    // hasPreferredAliasOver decides which of two same-named renderers stays. A
                    // losing newcomer is rejected. A losing incumbent goes through removeDevice,
                    // which also clears it via MirrorSdk if it was current.
                    if (findDeviceByName.hasPreferredAliasOver(dlnaRenderer)) {
                        StringBuilders.logWithTag(new StringBuilder("already has a higher priority device ").append(findDeviceByName.friendlyName).append(". cur device alias= "), dlnaRenderer.alias, str3);
                        return false;
                    }
                    FileLogger.log(str3, "already has a lower priority device " + findDeviceByName.friendlyName + "removing that shit");
                    removeDevice(findDeviceByName);
                }
            } else {
                // Logs analytics event 12 with the friendly name as both key and value.
                final Bundle bundle = new Bundle();
                bundle.putString(str2, str2);
                FirebaseEventLogger.logEvent(bundle, 12);
                if (findDeviceByName != null) {
                    // The incumbent's alias is read without a null check. These three aliases
                    // trigger the hand-over below.
                    boolean equalsIgnoreCase2 = findDeviceByName.alias.equalsIgnoreCase("FireTVFling");
                    boolean equalsIgnoreCase3 = findDeviceByName.alias.equalsIgnoreCase("FIRETVDIAL");
                    boolean equalsIgnoreCase4 = findDeviceByName.alias.equalsIgnoreCase("FireTV");
                    if (equalsIgnoreCase2) {
                        FileLogger.log(str3, "addUPNPDevice prev device fling " + str2);
                        dlnaRenderer.remoteInstallService = findDeviceByName.remoteInstallService;
                    }
                    if (equalsIgnoreCase3) {
                        FileLogger.log(str3, "addUPNPDevice prev device dial " + str2);
                        // The app URL is fetched first if missing, then copied even when it is
                        // still null, which can overwrite nothing useful with null.
                        if (findDeviceByName.appUrl == null) {
                            findDeviceByName.fetchAppUrl();
                        }
                        dlnaRenderer.appUrl = findDeviceByName.appUrl;
                    }
                    if (equalsIgnoreCase4) {
                        FileLogger.log(str3, "addUPNPDevice prev device fireTV" + str2);
                        if (findDeviceByName.appUrl == null) {
                            findDeviceByName.fetchAppUrl();
                        }
                        // Unlike the branch above, these copies only overwrite with non-null
                        // values.
                        String str4 = findDeviceByName.appUrl;
                        if (str4 != null) {
                            dlnaRenderer.appUrl = str4;
                        }
                        DeviceCache cache = findDeviceByName.remoteInstallService;
                        if (cache != null) {
                            dlnaRenderer.remoteInstallService = cache;
                        }
                    }
                    // For any of the three aliases, the new renderer takes over: it becomes
                    // current if the old one was current by name, and the old one leaves
                    // readyDevices. Only the alias tested in equalsIgnoreCase4 also drops it from
                    // allDevices.
                    if (equalsIgnoreCase2 || equalsIgnoreCase3 || equalsIgnoreCase4) {
                        DlnaRenderer dlnaRenderer2 = this.currentDevice;
                        if (dlnaRenderer2 != null && dlnaRenderer2.friendlyName.equalsIgnoreCase(findDeviceByName.friendlyName)) {
                            this.currentDevice = dlnaRenderer;
                        }
                        this.readyDevices.remove(findDeviceByName);
                        if (equalsIgnoreCase4) {
                            this.allDevices.remove(findDeviceByName);
                        }
                        if (equalsIgnoreCase2) {
                            dlnaRenderer.remoteInstallService = findDeviceByName.remoteInstallService;
                        }
                    }
                }
            }
            // Every renderer reaching here is stored in allDevices. A supported alias also places
            // it in readyDevices, a known mirror name places it in otherDevices, and with neither
            // it stays only in allDevices.
            this.allDevices.add(dlnaRenderer);
            String str5 = dlnaRenderer.alias;
            if (isSupportedAlias(str5)) {
                this.readyDevices.add(dlnaRenderer);
                FileLogger.log(str3, "adding device " + dlnaRenderer.friendlyName + " with alias " + str5);
                // A pending choice is honored only if nothing is current. setCurrentDevice then
                // finds the renderer in readyDevices and informs MirrorSdk.
                if (this.currentDevice == null) {
                    DlnaRenderer dlnaRenderer3 = this.pendingDevice;
                    if (dlnaRenderer3 != null && dlnaRenderer.friendlyName.equalsIgnoreCase(dlnaRenderer3.friendlyName)) {
                        setCurrentDevice(dlnaRenderer);
                    }
                }
            } else if (mapToMirrorName(str5) != null) {
                this.otherDevices.add(dlnaRenderer);
            }
            FileLogger.log(str3, "successfully added RemoteDevice with udn " + udnString + " device name " + dlnaRenderer.friendlyName + " device type " + remoteDevice.getType().getType() + " modelName " + str + " friendlyName = " + dlnaRenderer.friendlyName + " host = " + dlnaRenderer.host);
            // MirrorSdk reloads after every successful add.
            MirrorSdk.loadDevices();
            return true;
        }
    }

    /**
     * Searches readyDevices only, so a renderer held only in allDevices or otherDevices is not
     * found.
     */
    public final DlnaRenderer findDeviceByName(String str) {
        Iterator<DlnaRenderer> it = this.readyDevices.iterator();
        while (it.hasNext()) {
            DlnaRenderer next = it.next();
            if (next.friendlyName.equalsIgnoreCase(str)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Tests case-insensitive membership in supportedAliases, and null gives false. The loop runs
     * to the end even after a hit.
     */
    public final boolean isSupportedAlias(String str) {
        boolean z = false;
        if (str == null) {
            return false;
        }
        for (String str2 : this.supportedAliases) {
            if (str2.equalsIgnoreCase(str)) {
                z = true;
            }
        }
        return z;
    }

    /**
     * Hands the URI to the current renderer. With none current, it only logs.
     */
    public final void play(String str) {
        FileLogger.log("DeviceManager", " play " + str);
        DlnaRenderer dlnaRenderer = this.currentDevice;
        if (dlnaRenderer != null) {
            dlnaRenderer.playUri(str);
        } else {
            FileLogger.log("DeviceManager", " no current device");
        }
    }

    /**
     * Removes every entry for which isSameDevice is true, not only the given instance, from
     * allDevices and readyDevices. otherDevices is left unchanged. The current device is cleared
     * through MirrorSdk rather than directly.
     */
    public final void removeDevice(DlnaRenderer dlnaRenderer) {
        if (dlnaRenderer == null) {
            return;
        }
        synchronized (this.lock) {
            // Matches are gathered before removal so that neither list is modified while it is
            // being iterated.
            ArrayList<DlnaRenderer> arrayList = new ArrayList<>();
            Iterator<DlnaRenderer> it = this.allDevices.iterator();
            while (it.hasNext()) {
                DlnaRenderer next = it.next();
                if (next.isSameDevice(dlnaRenderer)) {
                    arrayList.add(next);
                }
            }
            Iterator<DlnaRenderer> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                this.allDevices.remove(it2.next());
            }
            arrayList.clear();
            Iterator<DlnaRenderer> it3 = this.readyDevices.iterator();
            while (it3.hasNext()) {
                DlnaRenderer next2 = it3.next();
                if (next2.isSameDevice(dlnaRenderer)) {
                    arrayList.add(next2);
                }
            }
            Iterator<DlnaRenderer> it4 = arrayList.iterator();
            while (it4.hasNext()) {
                this.readyDevices.remove(it4.next());
            }
        }
        DlnaRenderer dlnaRenderer2 = this.currentDevice;
        if (dlnaRenderer2 != null && dlnaRenderer2.isSameDevice(dlnaRenderer)) {
            FileLogger.log("DeviceManager", "remove device");
            MirrorSdk.setCurrentRenderer(null);
        }
        // MirrorSdk reloads even when nothing matched.
        MirrorSdk.loadDevices();
    }

    /**
     * Only renderers whose alias is null or empty and that have a model name are re-resolved and
     * re-sorted. All others keep their lists. With supportedAliases as getInstance sets it, such
     * renderers were in neither readyDevices nor otherDevices, because neither test accepts a null
     * or empty alias, so adding them here does not duplicate them.
     */
    public final void reloadConfig(JSONObject jSONObject) {
        this.configJson = jSONObject;
        Iterator it = this.allDevices.iterator();
        while (it.hasNext()) {
            DlnaRenderer next = (DlnaRenderer) it.next();
            String str = next.alias;
            if ((str == null || str.equalsIgnoreCase("")) && next.modelName != null) {
                next.resolveAlias();
                if (isSupportedAlias(next.alias)) {
                    this.readyDevices.add(next);
                } else if (mapToMirrorName(next.alias) != null) {
                    this.otherDevices.add(next);
                }
            }
        }
    }

    /**
     * Null clears the current device and reports STOPPED. Choosing the device already current does
     * nothing. A device outside readyDevices is looked up in allDevices by name and set without
     * notifying MirrorSdk. If no name matches, nothing changes.
     */
    public final void setCurrentDevice(final DlnaRenderer dlnaRenderer) {
        if (dlnaRenderer == null) {
            FileLogger.log("DeviceManager", "unsetting the cur device");
            this.currentDevice = null;
            this.transportState = TransportState.STOPPED;
            MirrorSdk.onTransportStateChanged();
            return;
        }
        // Cleared on every non-null call, even when the device is already current or no name
        // matches.
        this.pendingDevice = null;
        DlnaRenderer dlnaRenderer2 = this.currentDevice;
        if (dlnaRenderer2 == null || !dlnaRenderer2.isSameDevice(dlnaRenderer)) {
            String str = " current device null";
            if (this.currentDevice != null) {
                StringBuilder sb = new StringBuilder(" current device ");
                sb.append(this.currentDevice.friendlyName);
                sb.append(" alias ");
                DlnaRenderer dlnaRenderer3 = this.currentDevice;
                sb.append(dlnaRenderer3.alias);
                str = sb.toString();
            }
            StringBuilders.logWithTag(new StringBuilder("setting as cur device ").append(dlnaRenderer.friendlyName).append(" alias = ").append(dlnaRenderer.alias), str, "DeviceManager");
            if (this.readyDevices.contains(dlnaRenderer)) {
                this.currentDevice = dlnaRenderer;
                FileLogger.log("DeviceManager", "setting currentDevice Successfull");
                // MirrorSdk is told only when its live renderer differs, so a live value that
                // already matches gets no repeat update.
                if (!dlnaRenderer.isSameDevice((DlnaRenderer) MirrorSdk.currentRendererLive.getValue())) {
                    MirrorSdk.setCurrentRenderer(dlnaRenderer);
                    return;
                }
                return;
            }
            Iterator<DlnaRenderer> it = this.allDevices.iterator();
            while (it.hasNext()) {
                DlnaRenderer next = it.next();
                // The allDevices entry with the same friendly name becomes current, and it may be
                // a different instance from the argument.
                if (next.friendlyName.equalsIgnoreCase(dlnaRenderer.friendlyName)) {
                    this.currentDevice = next;
                    return;
                }
            }
        }
    }

    /**
     * Converts the current renderer's transport-state text to a TransportState and reports it only
     * when it changes.
     */
    public final void updateTransportState() {
        DlnaRenderer dlnaRenderer = this.currentDevice;
        if (dlnaRenderer == null) {
            return;
        }
        String str = dlnaRenderer.transportState;
        TransportState valueOf;
        try {
            // The enum lookup runs after upper-casing, so "Playing" becomes PLAYING. Text with no
            // matching constant, such as "buffering", throws and is handled below.
            valueOf = TransportState.valueOf(str.toUpperCase());
        } catch (IllegalArgumentException unused) {
            if (str.equalsIgnoreCase("buffering")) {
                // buffering keeps PLAYING if already playing, otherwise counts as transitioning
                valueOf = this.transportState != null ? this.transportState == TransportState.PLAYING ? TransportState.PLAYING :
                    TransportState.TRANSITIONING : TransportState.TRANSITIONING;
            } else {
                // Other unknown text goes to TransportState.valueOrCustomOf with the original, not
                // upper-cased, string.
                valueOf = TransportState.valueOrCustomOf(dlnaRenderer.transportState);
            }
        }
        // States are compared by getValue text, ignoring case. With PLAYING stored and "buffering"
        // reported, the result stays PLAYING and no notification is sent. From PAUSED_PLAYBACK,
        // the same report gives TRANSITIONING and notifies.
        if (this.transportState == null || !valueOf.getValue().equalsIgnoreCase(this.transportState.getValue())) {
            this.transportState = valueOf;
            FileLogger.log("DeviceManager", "newState " + valueOf);
            MirrorSdk.onTransportStateChanged();
        }
    }
}
