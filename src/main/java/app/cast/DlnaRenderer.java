/*
 * Wraps one screen found on the network and drives mirroring playback and receiver-app checks on
 * it. Most instances come from a Cling RemoteDevice: the constructor copies its description
 * fields, picks the AVTransport and DIAL services, reads the DIAL Application-URL and resolves an
 * alias. The third constructor instead wraps a remote install service with fixed identity fields.
 * The alias then selects playback quirks in playUri and the status-check path in
 * checkReceiverAppStatus. UPnP actions run through the shared control point in
 * UpnpServiceHolder.INSTANCE, while DIAL requests go through HttpRequestTask on appUrl and
 * install-service queries run on that service's executor.
 */
package app.cast;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.media.session.u;
import android.util.Log;

import androidx.activity.i_2;
import androidx.recyclerview.widget.t1_2;

import callback.StatusCallback;
import discovery.rpc.DiscoveryProcessor;
import install.InstallTask;
import app.dlna.bridge.DispatchAdapter;
import app.install.InstalledPackageInfo;
import app.install.ListenableTask;
import launch.LaunchCallback;
import app.tasks.DeviceCache;
import app.tasks.Listenable;
import text.StringBuilders;
import upnp.UpnpServiceHolder;
import app.evvivia.FileLogger;
import app.evvivia.HttpRequestTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteService;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.support.model.TransportState;
import org.json.JSONException;
import org.json.JSONObject;

/** Instances of this class represent TV screens that support media playback. */
public class DlnaRenderer {
  public RemoteDevice device;
  public DeviceCache remoteInstallService;
  public boolean supportsDial;
  public URL descriptorUrl;
  /**
   * Set by the RemoteDevice constructor to the last service whose id ends with "AVTransport";
   * every transport method returns or logs instead of acting while it is null.
   */
  public RemoteService avTransportService = null;
  public RemoteService dialService = null;
  /**
   * DIAL application base URL taken from the descriptor response's Application-URL header; it
   * stays null until fetchAppUrl finds that header.
   */
  public String appUrl;
  public long timestamp;
  public String friendlyName = "";
  public String host = "";
  public String deviceId = "";
  /**
   * Written only by setTransportUri; startPlayback sends Play only once this is non-null.
   */
  public String currentUri;
  /**
   * Compared case-insensitively against Cling TransportState values in playUri.
   */
  public String transportState = "";
  public String modelName = "";
  public String modelUri = "";
  public String modelNumber = "";
  public String modelDescription = "";

  public String alias = "";
  public String manufacturer = "";
  public String manufacturerUrl = "";
  /**
   * Starts at -1 and becomes 0 when the device exposes AVTransport, and checkReceiverAppStatus
   * then reports 0 without any network check.
   */
  public int receiverAppStatus = -1;
  public boolean playRequested;
  /**
   * Started in the two constructors that build backgroundHandler, so posted work runs off the
   * caller's thread.
   */
  public HandlerThread backgroundThread;
  public final Handler backgroundHandler;
  public boolean stopped = false;

  public boolean active;
  public long lastSeenTime;

  /**
   * Checks whether the alias of this device should be preferred over the alias of another device.
   *
   * @param otherDevice the other device to compare the alias with
   * @return true if this device's alias is preferred, otherwise false
   */
  public final boolean hasPreferredAliasOver(DlnaRenderer otherDevice) {
    if (alias == null || alias.equalsIgnoreCase("")) {
      return false;
    }
    if (otherDevice.alias == null || otherDevice.alias.equalsIgnoreCase("")) {
      return true;
    }
    StringBuilders.logWithTag(StringBuilders.newBuilder("this alias=").append(alias).
        append(", otherDevice alias=").append(otherDevice.alias).
        append(", friendlyName="), friendlyName, "KRenderer");
    if (alias.equalsIgnoreCase(otherDevice.alias)) {
      return true;
    }
    // Aliases earlier in the list are preferred over later ones.
    for (String a : DeviceManager.getInstance().getAliasesFor("Roku Screen Mirroring + Cast")) {
      if (alias.equalsIgnoreCase(a)) {
        return true;
      } else if (otherDevice.alias.equalsIgnoreCase(a)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Builds a transport-info action and hands it to the Cling control point, which runs it
   * asynchronously. The request is dropped without a trace when the holder, its service or the
   * control point is null.
   */
  public void queryTransportInfo() {
    if (avTransportService == null) {
      return;
    }
    TransportInfoCallback action =
        new TransportInfoCallback(this, avTransportService);
    if ((UpnpServiceHolder.INSTANCE != null)
        && ((AndroidUpnpService) UpnpServiceHolder.INSTANCE.service != null)) {
      if (((AndroidUpnpService) UpnpServiceHolder.INSTANCE.service).getControlPoint() != null) {
        ((AndroidUpnpService) UpnpServiceHolder.INSTANCE.service).getControlPoint().execute(action);
      }
    }
  }

  /**
   * Same guard chain as queryTransportInfo, but issues a position-info action.
   */
  public final void refreshMediaInfo() {
    if (avTransportService == null) {
      return;
    }
    PositionInfoCallback action = new PositionInfoCallback(this, avTransportService);
    if ((UpnpServiceHolder.INSTANCE != null)
        && ((AndroidUpnpService) UpnpServiceHolder.INSTANCE.service != null)) {
      if (((AndroidUpnpService) UpnpServiceHolder.INSTANCE.service).getControlPoint() != null) {
        ((AndroidUpnpService) UpnpServiceHolder.INSTANCE.service).getControlPoint().execute(action);
      }
    }
  }

  /**
   * Field order matters here: resolveAlias at the end reads model, manufacturer and friendlyName,
   * so those must be filled first. Without device details the constructor returns early and leaves
   * every descriptive field at its default.
   */
  public DlnaRenderer(RemoteDevice dev) {
    this.device = dev;
    backgroundThread = new HandlerThread("background-thread");
    backgroundThread.start();
    // The handler is bound to the background thread's looper, so work posted to it never runs on
    // the constructing thread.
    backgroundHandler = new Handler(backgroundThread.getLooper());
    playRequested = false;
    active = false;

    DeviceDetails devDetails = device.getDetails();
    if (devDetails == null) {
      return;
    }

    ModelDetails modelDetails = devDetails.getModelDetails();
    if (modelDetails != null) {
      modelName = modelDetails.getModelName();
      if (modelDetails.getModelURI() != null) {
        modelUri = modelDetails.getModelURI().toString();
      } else {
        FileLogger.log("KRenderer", "model " + modelName + "does not have modelUri");
      }
      modelNumber = modelDetails.getModelNumber();
      modelDescription = modelDetails.getModelDescription();
      Log.d("KRenderer", "model Description " + modelDescription);
    }
    DeviceType devType = device.getType();
    if (devType != null) {
      // Only an exact case-insensitive "dial" device type counts. For example "DIAL" matches, but
      // "dial-server" does not.
      supportsDial = equalsNullSafe(
          devType.getType(), "dial");
    }
    friendlyName = devDetails.getFriendlyName();
    descriptorUrl = device.getIdentity().getDescriptorURL();
    host = device.getIdentity().getDescriptorURL().getHost();
    // deviceId is the UDN string; isSameDevice and appendSuffixToName rely on it.
    deviceId = DeviceManager.getUdnString(device);

    ManufacturerDetails manufacturerDetails = devDetails.getManufacturerDetails();
    if (manufacturerDetails != null) {
      manufacturer = manufacturerDetails.getManufacturer();
      if (manufacturer == null) {
        manufacturer = "";
      }
      URI manufacturerUri = manufacturerDetails.getManufacturerURI();
      if (manufacturerUri != null) {
        manufacturerUrl = manufacturerUri.toString();
      }
      StringBuilders.logWithTag(StringBuilders.newBuilder("device ").append(friendlyName)
          .append(" has manufacturer ").append(manufacturer)
          .append(" manufacturerURL ").append(manufacturerUrl).append(" modelName "),
          modelName, "KRenderer");
    } else {
      FileLogger.log("KRenderer", "device " + friendlyName + " has no manufacturer ");
    }
    if (friendlyName == null || friendlyName == "") {
      return;
    }
    // Each service is logged and checked. A later AVTransport match replaces an earlier one, but
    // only the first DIAL service is kept.
    for (RemoteService s : device.getServices()) {
      String sStr = s.getServiceId().toString();
      FileLogger.log("KRenderer", "device name " + friendlyName + " service name "
          + sStr + " uri " + s.getDescriptorURI());
      if (sStr.endsWith("AVTransport")) {
        avTransportService = s;
      }
      if (sStr.contains("dial")) {
        FileLogger.log("KRenderer", " got a dial service");
        if (dialService == null) {
          dialService = s;
        }
        if (appUrl == null) {
          // This makes a blocking HTTP request on the constructing thread. It happens at most once
          // per device, because appUrl is checked first.
          fetchAppUrl();
        }
      }
    }
    if (avTransportService == null) {
      FileLogger.log("KRenderer",
          "device " + friendlyName + " does not have AVTransport");
      // A device with no AVTransport gets a DIAL install check only if it advertises the DIAL type
      // and its model name contains "AFT" in any case. All others keep receiverAppStatus at -1.
      if (supportsDial && modelName != null && modelName.toUpperCase().contains("AFT")) {
        isAppInstalledViaDial(
            new DiscoveryProcessor(16, this));
      }
    } else {
      receiverAppStatus = 0;
    }

    // resolveAlias may return null only through the JSON lookup path, so null is normalised to ""
    // here. Later code calls alias.toLowerCase() without a null check.
    alias = resolveAlias();
    if (alias == null) {
      alias = "";
    }
    StringBuilders.logWithTag(StringBuilders.newBuilder("device ").
        append(friendlyName).append(" alias ").
        append(alias).append(" modelName"), modelName, "KRenderer");
  }

  public DlnaRenderer() {
    backgroundThread = new HandlerThread("background-thread");
    backgroundThread.start();
    backgroundHandler = new Handler(backgroundThread.getLooper());
  }

  /**
   * Returns an existing alias unchanged. Otherwise it tries fixed manufacturer and model rules,
   * then the DeviceManager JSON tables, then substring fallbacks.
   */
  public final String resolveAlias() {
    if (alias != null && alias != "") {
      return alias;
    }
    if (equalsNullSafe(manufacturer, "FentaLin BV")) {
      alias = equalsNullSafe(modelName, "FentaLin FireTV DLNA DMR") ? "FireTV" : "OtherReceiverApp";
    }
    // These rule blocks are separate if statements, not an else chain, so a device matching
    // several of them ends with the alias of the last matching block.
    if (equalsNullSafe(modelName, "HisenseRenderer")
        || equalsNullSafe(manufacturer, "Hisense")
        || equalsNullSafe(manufacturerUrl, "http://www.hisense.com")
        || equalsNullSafe(modelUri, "http://www.hisense.com")
        || equalsNullSafe(modelName, "Renderer")
        || equalsNullSafe(friendlyName, "Smart TV")
        || equalsNullSafe(modelName, "TVRenderer")
        || equalsNullSafe(friendlyName, "Living Room TV") && (equalsNullSafe(modelName, "")
            && equalsNullSafe(modelNumber, "")
            && equalsNullSafe(manufacturer, ""))) {
      alias = "HisenseTV";
    }
    if (equalsNullSafe(modelName, "TCL Media Renderer")
        || equalsNullSafe(manufacturer, "TCL")
        || equalsNullSafe(manufacturerUrl, "http://www.tcl.com")
        || equalsNullSafe(modelUri, "http://www.tcl.com")
        || (equalsNullSafe(modelName, "NFLC SDK v1.5")
            && equalsNullSafe(manufacturer, "ACCESS CO., LTD."))
        || equalsNullSafe(manufacturer, "Novatek")) {
      alias = "TCLTV";
    }
    if (equalsNullSafe(manufacturer, "ACCESS CO., LTD.")
        && equalsNullSafe(manufacturerUrl, "http://www.access-company.com/")
        && equalsNullSafe(modelUri, "http://www.access-company.com/")
        && equalsNullSafe(modelDescription, "IPI Media Renderer")
        && equalsNullSafe(modelName, "-")) {
      alias = "ToshibaTV";
    } else if (friendlyName != null && friendlyName.toUpperCase().contains("TOSHIBA")) {
      alias = "ToshibaTV";
    } else if (modelName != null && modelName.toUpperCase().contains("TOSHIBA")
        || equalsNullSafe(manufacturer, "TOSHIBA")) {
      alias = "ToshibaTV";
    }
    if (!friendlyName.toUpperCase().contains("PHILIPS")) {
      if (equalsNullSafe(modelName, "mediaCTRL")
          && equalsNullSafe(modelUri, "http://www.awox.com")) {
        alias = "ARCELIK";
      }
    }
    if (equalsNullSafe(manufacturerUrl, "www.mstarsemi.com")
        && equalsNullSafe(modelUri, "www.mstarsemi.com")) {
      alias = "SharpTV";
    }
    if (equalsNullSafe(manufacturerUrl, "http://www.lge.com")
        || equalsNullSafe(modelUri, "http://www.lge.com/")
        || equalsNullSafe(manufacturer, "LG Electronics")) {
      alias = "LGDLNATV";
    }
    if (equalsNullSafe(manufacturerUrl, "http://www.sony.net/")
        || equalsNullSafe(manufacturer, "Sony Corporation")) {
      alias = "SonyTV";
    }
    if (alias != null && alias != "") {
      return alias;
    }
    // end hardcoded cases
    DeviceManager dm = DeviceManager.getInstance();
    String foundAlias = null;
    // First look up the alias by model and manufacturer, then by model only.
    String modelKey = DeviceManager.findMatchingKey(modelName, dm.aliasesByManufacturer);
    if (modelKey != null) {
      try {
        JSONObject byManufacturer = dm.aliasesByManufacturer.getJSONObject(modelKey);
        if (byManufacturer.has(manufacturer)) {
          foundAlias = byManufacturer.getString(manufacturer);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    if (foundAlias == null) {
      // Fallback lookup by model alone, used when the model key is missing or has no entry for
      // this manufacturer.
      String fallbackKey = DeviceManager.findMatchingKey(modelName, dm.configJson);
      if (fallbackKey != null) {
        try {
          foundAlias = dm.configJson.getString(fallbackKey);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    // The JSON result is stored in the alias field. The substring fallbacks below are only
    // returned, and the constructor assigns them.
    alias = foundAlias;
    if (alias != null && alias != "") {
      StringBuilders.logWithTag(StringBuilders.newBuilder("got alias ").
          append(alias).append(" for "), friendlyName, "KRenderer");
      return alias;
    }
    // Worked case: with manufacturer "" and no JSON match, the checks fall through to the
    // device-type test and then to the modelDescription test, which yields "" unless that
    // description matches.
    if (manufacturer.toLowerCase().contains("panasonic")
        || friendlyName.toLowerCase().contains("panasonic")) {
      return "PanasonicTV";
    } else if (manufacturer.toUpperCase().contains("SAMSUNGTV")) {
      return "SamsungTV";
    } else if (manufacturer.toLowerCase().contains("sony")) {
      return "SonyTV";
    } else if (manufacturer.toLowerCase().contains("amazon")
        && modelName.toUpperCase().contains("AFT")) {
      return "FIRETVDIAL";
    }
    if (device != null && device.getType() != null
        && device.getType().toString().toLowerCase()
            .contains("urn:roku-com:device:player")) {
      if (equalsNullSafe("Roku Screen Mirroring + Cast", "Roku Screen Mirroring + Cast")) {
        return "ROKU";
      }
    }
    // Comparison ignores case, so any casing of that description maps to the same alias.
    return (modelDescription != null && modelDescription.equalsIgnoreCase("IPI Media Renderer"))
        ? "IPIMediaRenderer" : "";
  }

  /**
   * Identity short-circuits first and null gives false. The UDN of the other renderer is
   * recomputed from its device rather than read from its deviceId field.
   */
  public final boolean isSameDevice(DlnaRenderer otherDevice) {
    if (otherDevice == this) {
      return true;
    }
    if (otherDevice == null) {
      return false;
    }
    String otherDeviceId = DeviceManager.getUdnString(otherDevice.device);
    if (otherDeviceId != null && deviceId != null) {
      // With both UDNs present, only they decide, compared ignoring case.
      return equalsNullSafe(deviceId, otherDeviceId);
    }

    if (otherDeviceId == null && deviceId == null) {
      if (equalsNullSafe(otherDevice.friendlyName, friendlyName)) {
        return false;
      } else {
        return equalsNullSafe(alias, otherDevice.alias);
      }
    }
    return true;
  }

  // Transport Control

  public void playUri(String uri) {
    // Clearing stopped here and in setTransportUri marks a new playback attempt after a stop call.
    stopped = false;
    StringBuilders.logWithTag(StringBuilders.joinThree("" +
        " trying to play uri", uri, " on device ").
        append(friendlyName).append(" alias ").append(alias)
        .append("  state ="), transportState, "KRenderer");
    if (avTransportService == null) {
      FileLogger.log("KRenderer", "avTransportService is null can not play");
      return;
    } else {
      playRequested = true;
      // && binds tighter than ||, so the two aliases after the first line always take the direct
      // path, whatever the state. Example: alias "" in state STOPPED calls setTransportUri at
      // once, while alias "" in state PLAYING sends a Stop carrying the uri first.
      if (equalsNullSafe(TransportState.STOPPED.getValue(), transportState)
          && !alias.toLowerCase().contains("samsung")
          || alias.toLowerCase().contains("sonytv")
          || alias.toLowerCase().equals("lgdlnatv")) {
        // 20 is the retry budget handed to the set-URI callback.
        setTransportUri(20, uri);
      } else {
        StopCallback action = new StopCallback(this, avTransportService, uri, 0);
        ((AndroidUpnpService) UpnpServiceHolder.INSTANCE.service).getControlPoint().execute(action);
      }
    }
  }

  /**
   * Builds DIDL-Lite metadata that wraps the uri in a res element declared as MPEG transport
   * stream video, then sends the set-URI action. currentUri is recorded first, so startPlayback
   * can follow.
   */
  public final void setTransportUri(int retryCount, String uri) {
    FileLogger.log("KRenderer", "setTransportUri retryCount=" + retryCount + " " + "uri=" + uri);
    if (avTransportService != null) {
      currentUri = uri;
      stopped = false;
      String metadata =
          StringBuilders.concat(
              "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" " +
                  "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" " +
                  "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" " +
                  "xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">" +
                  "<item id=\"fentalin.mediatype.video_mirror://OurScreen\" parentID=\"0\" " +
                  "restricted=\"0\"><dc:title>AirBeamTV</dc:title>" +
                  "<upnp:author role=\"ServiceType\">Generic</upnp:author>" +
                  "<upnp:genre>Unknown</upnp:genre><res duration=\"23:00:00\" " +
                  "protocolInfo=\"http-get:*:video/vnd.dlna.mpeg-tts:*\">",
              uri, "</res><upnp:class>object.item.videoItem</upnp:class></item></DIDL-Lite>");
      // retryCount travels with the action; playUri starts it at 20.
      SetUriCallback action = new SetUriCallback(
          this, avTransportService, uri, metadata, retryCount, uri);
      ((AndroidUpnpService) UpnpServiceHolder.INSTANCE.service).getControlPoint().execute(action);
    } else {
      FileLogger.log("KRenderer",
          " no avTransportService on " + device.getDetails().getFriendlyName());
    }
  }

  public static void startPlayback(DlnaRenderer device, int selectedChannel) {
    // Nothing is sent until setTransportUri has recorded a uri at least once.
    if (device.currentUri != null) {
      Log.d("KRenderer", "play " + selectedChannel);
      PlayCallback action = new PlayCallback(
          device, device.avTransportService, selectedChannel);
      ((AndroidUpnpService) UpnpServiceHolder.INSTANCE.service).getControlPoint().execute(action);

      // A follow-up task is posted five seconds after Play is sent, on the renderer's background
      // thread.
      device.backgroundHandler.postDelayed(
          new i_2(14, device), 5000L);
    }
  }

  public void launchInstallationPage() {
    FileLogger.log("KRenderer", "launchInstallationPage");
    // Only renderers built by the install-service constructor have remoteInstallService. Others
    // just log.
    if (remoteInstallService != null) {
      InstalledPackageInfo ris = (InstalledPackageInfo) remoteInstallService;
      DiscoveryRequest req = new DiscoveryRequest(ris, "B078GT46DD", 1);
      // The listener is attached after submission, so the task's result is delivered through that
      // listener rather than returned here.
      Listenable t = (Listenable) ris.executor.submit(new InstallTask(ris,
          req, "Cannot install product from remote install service", 0));
      ((ListenableTask) t).setListener(new DispatchAdapter(16, this));
    } else {
      StringBuilders.logWithTag(StringBuilders.newBuilder("remoteInstallService is null for "),
          friendlyName, "KRenderer");
    }
  }

  /**
   * The caller gets false at once when no DIAL URL is known. Otherwise the result comes later
   * through the nested callbacks, after a GET on the receiver app's DIAL resource.
   */
  public void launchReceiverApp(StatusCallback actionCallback) {
    FileLogger.log("KRenderer", "launchReceiverApp");

    if (appUrl == null) {
      FileLogger.log("KRenderer", friendlyName + " no appurl yet, can not launch alias " + alias);
      actionCallback.onResult(false);
      return;
    }
    t1_2 action = new t1_2(this, actionCallback, 2);
    FileLogger.log("KRenderer", "isReceiverAppRunningViaDial ");
    t1_2 localCallback = new t1_2(this, action, 0);
    HttpRequestTask req = new HttpRequestTask(localCallback,
        StringBuilders.concatParts(new StringBuilder(), appUrl,
            "tv.evvivia.mirror"), "GET");
    req.execute();
  }

  /**
   * Launches by POSTing to the same DIAL resource URL that the GET checks use. retryCount is
   * passed to LaunchCallback together with the URL.
   */
  public static void tryLaunchingReceiverApp(DlnaRenderer device, StateListener statusListener,
      int retryCount) {
    FileLogger.log("KRenderer", "tryLaunchingReceiverApp" + retryCount);
    String url = StringBuilders.concatParts(
        new StringBuilder(), device.appUrl, "tv.evvivia.mirror");
    LaunchCallback action = new LaunchCallback(device, statusListener, retryCount, url);
    HttpRequestTask request = new HttpRequestTask(action, url, "POST");
    request.execute();
  }

  /**
   * The handler hears false immediately when appUrl is missing. Otherwise the answer arrives
   * asynchronously from the GET request's callback.
   */
  public final void isAppInstalledViaDial(InstallListener handler) {
    FileLogger.log("KRenderer", "isAppInstalledViaDIAL");
    if (appUrl == null) {
      handler.onInstallStatus(false);
      return;
    }
    t1_2 action = new t1_2(this, handler, 3);
    HttpRequestTask request = new HttpRequestTask(action,
        StringBuilders.concatParts(new StringBuilder(), appUrl, "tv.evvivia.mirror"), "GET");
    request.execute();
  }

  public void stop(String reason) {
    FileLogger.log("KRenderer",
        StringBuilders.newBuilder("stopped called on ")
            .append(friendlyName).append(". Reason: ").append(reason).toString());
    if (avTransportService == null) {
      return;
    } else {
      // stopped is set before the Stop action goes out, so it reflects the request, not the
      // device's confirmed state.
      stopped = true;
      StopCallback action = new StopCallback(this, avTransportService, reason, 1);
      ((AndroidUpnpService) UpnpServiceHolder.INSTANCE.service).getControlPoint().execute(action);
    }
  }

  /**
   * Renderer without a UPnP device. The fixed alias makes resolveAlias return it unchanged and
   * routes checkReceiverAppStatus to the install-service path.
   */
  public DlnaRenderer(InstalledPackageInfo remoteInstallService) {
    this.remoteInstallService = remoteInstallService;
    friendlyName = remoteInstallService.packageInfo.name;
    modelName = "amazonFling";
    alias = "FireTVFling";
    manufacturer = "amazon";
    // The install-status query starts at construction, before any caller asks for it.
    checkInstallationStatusViaFling(
        new u(17, this));
    // No background thread is created for this kind of renderer.
    backgroundHandler = null;
  }

  /**
   * Submits a package query with a fixed package identifier to the install service's executor. The
   * result reaches handler through InstallStatusListener.
   */
  public final void checkInstallationStatusViaFling(StatusListener handler) {
    FileLogger.log("KRenderer", "checkReceiverAppInstallationStatusViaFling");
    if (remoteInstallService != null) {
      InstalledPackageInfo ris = (InstalledPackageInfo) remoteInstallService;
      DiscoveryRequest req = new DiscoveryRequest(ris, "com.fentalin.dlnadmr.firetv.ios", 0);
      Listenable t = (Listenable) ris.executor.submit(new InstallTask(ris,
          req, "Cannot get installed package version from remote install service", 0));
      InstallStatusListener action = new InstallStatusListener(this, handler);
      ((ListenableTask) t).setListener(action);
    } else {
      FileLogger.log("KRenderer", "no remoteInstallService");
    }
    // Logged on both branches, after the query is submitted or skipped.
    FileLogger.log("KRenderer", "remoteInstallService");
  }

  /**
   * Order of checks: a known status of 0 is reported at once, and DIAL is used only for the DIAL
   * alias with a known appUrl. The install service is used next, and otherwise the current status
   * (initially -1) is reported unchanged.
   */
  public void checkReceiverAppStatus(StatusListener handler) {
    StringBuilders.logWithTag(StringBuilders.newBuilder(
        "checking receiver app status on device").append(friendlyName).append(", alias="),
        alias, "KRenderer");
    if (receiverAppStatus == 0) {
      handler.onStatus(receiverAppStatus);
    } else if (equalsNullSafe(alias, "FIRETVDIAL") && appUrl != null) {
      InstallStatusListener checkHandler = new InstallStatusListener(this, handler);
      isAppInstalledViaDial(checkHandler);
    } else if (equalsNullSafe(alias, "FireTVFling") || remoteInstallService != null) {
      FileLogger.log("KRenderer", "checking the receiver app installation information via fling");
      checkInstallationStatusViaFling(handler);
    } else {
      StringBuilders.logWithTag(StringBuilders.newBuilder(
          "did not check receiver app installation status via fling or dial. Alias = ")
              .append(alias).append(" appUrl "), appUrl, "KRenderer");
      handler.onStatus(receiverAppStatus);
    }
  }

  /**
   * Two nulls are equal, one null is unequal, and otherwise comparison ignores case. For example
   * ("dial", "DIAL") gives true and (null, "") gives false.
   */
  public static boolean equalsNullSafe(String s1, String s2) {
    if (s1 == null && s2 == null) {
      return true;
    } else if (s1 == null || s2 == null) {
      return false;
    } else {
      return s1.equalsIgnoreCase(s2);
    }
  }

  /**
   * Performs a blocking HTTP request to the device descriptor and reads the DIAL Application-URL
   * response header. A missing header or an IOException leaves any earlier appUrl in place.
   */
  public final void fetchAppUrl() {
    if (descriptorUrl == null) {
      return;
    }
    HttpURLConnection conn = null;
    try {
      conn = (HttpURLConnection) descriptorUrl.openConnection();
      conn.connect();
      String header = conn.getHeaderField("Application-URL");
      if (header != null) {
        appUrl = header;
      }
      FileLogger.log("KRenderer", "appUrl for device " + friendlyName + " with alias " + alias
          + " is " + appUrl + " from descriptorUrl " + descriptorUrl);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public final void appendSuffixToName() {
    // Prefers the UDN-based deviceId and falls back to the descriptor host only when deviceId is
    // null.
    String suffix = (deviceId == null) ? host : deviceId;
    if (suffix == null) {
      return;
    }
    if (suffix.length() > 4) {
      // Keeps the last four characters. Example: deviceId "uuid:1234abcd" gives suffix "abcd", so
      // friendlyName "TV" becomes "TVabcd". Suffixes of four or fewer characters are appended
      // whole.
      suffix = suffix.substring(suffix.length() - 4);
    }
    friendlyName = StringBuilders.concatParts(new StringBuilder(), friendlyName, suffix);
  }
}
