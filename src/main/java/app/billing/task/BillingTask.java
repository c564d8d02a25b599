/*
 * Runs one of several unrelated background jobs, chosen by taskId, on a payload whose runtime type
 * must match that job: a network route lookup, a billing API support probe, a remote-session
 * flush, a URI load, an ad container setup, a view-signal read, or a view-state snapshot. Each
 * case casts payload without checking, so a payload of the wrong type fails with a
 * ClassCastException. The billing case reports its outcome through its connector and returns null.
 * Other cases return their result from call().
 */
package app.billing.task;

import text.StringBuilders;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.session.k_2;
import android.text.TextUtils;
import android.util.Log;

import host.AppHost;
import host.ConnectionRequest;

import loader.LoaderHolder;
import loader.UriLoader;

import app.billing.BillingClient;
import billing.BillingConnector;
import billing.LoggingInfo;
import app.billing.LoggingPayloads;
import billing.BillingStatus;

import session.RemoteSession;

import ads.AdContainer;
import ads.AdContainerSetup;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.concurrent.Callable;

import logging.Logger2;

import snapshot.StateSnapshot;

import internal.BillingLog;
import billinginternal.BillingLogEntry;
import internal.BillingService;
import billinginternal.LogEvent;
import internal.MessageBuilder;

import app.cymeren.client.Route;
import app.cymeren.client.ServiceUtils;

import signals.ViewSignalSource;
import view.ViewState;

/**
 * Implemented as a raw Callable, so call() returns Object and the caller must cast the result by
 * the taskId it chose.
 */
public final class BillingTask implements Callable {
   /**
    * Cast inside call() to the type that taskId selects; it is set by the constructor and read on
    * each call.
    */
   public Object payload;
   /**
    * Values 0 to 5 select specific jobs; any other value falls through to the default case, which
    * treats payload as a ViewState.
    */
   public int taskId;

   /**
    * Defaults to taskId 0, the network route lookup.
    */
   public BillingTask(RouteSearch search) {
      this(0, search);
   }

   public BillingTask(int taskId, Object payload) {
      this.taskId = taskId;
      this.payload = payload;
   }

   @Override
   public final Object call() throws IOException {
      // taskId selects which job this callable runs on its payload
      switch(this.taskId) {
      // Returns the Route built from the first suitable interface, or null when none qualifies or
      // enumeration throws.
      case 0: {
         RouteSearch search = (RouteSearch)this.payload;

         try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while(interfaces.hasMoreElements()) {
               NetworkInterface networkInterface = interfaces.nextElement();
               String name = networkInterface.getName();
               // The match is case-insensitive and anchored at the start, so "wlan0" and "ETH1"
               // pass while "rmnet0" or "lo" are skipped; interfaces without a hardware address
               // are skipped next.
               if(!ServiceUtils.isEmpty(name) && name.matches("(?i)(wlan|eth).*")) {
                  byte[] hardwareAddress = networkInterface.getHardwareAddress();
                  if(hardwareAddress == null) {
                     continue;
                  }

                  Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                  String hostAddress;
                  // Prefer an IPv4 address; skip loopback and link-local ones
                  while(true) {
                     // A non-IPv4 address that passes the filter is stored but the loop goes on.
                     // If the enumeration then runs out, hostAddress becomes null, so only an IPv4
                     // address leaves the loop with a value.
                     if(!addresses.hasMoreElements()) {
                        hostAddress = null;
                        break;
                     }

                     InetAddress address = addresses.nextElement();
                     if(address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                     }

                     hostAddress = address.getHostAddress();
                     // Cuts from the last occurrence of the interface name onward, e.g.
                     // "fe80::1%wlan0" on wlan0 becomes "fe80::1%".
                     int suffixIndex = hostAddress.lastIndexOf(networkInterface.getName());
                     if(suffixIndex != -1) {
                        hostAddress = hostAddress.substring(0, suffixIndex);
                     }

                     if(address instanceof Inet4Address) {
                        break;
                     }
                  }

                  // Once a host address is found, the route is built and returned at once, so
                  // later interfaces are not examined.
                  if(!ServiceUtils.isEmpty(hostAddress) || !ServiceUtils.isEmpty((String)null)) {
                     StringBuilder macBuilder = new StringBuilder();
                     for(byte part : hardwareAddress) {
                        if(macBuilder.length() > 0) {
                           macBuilder.append(':');
                        }

                        // Each byte becomes two lowercase hex digits joined by colons. Formatter
                        // treats a negative byte as unsigned, so {0x0A, (byte)0xFF} gives "0a:ff".
                        macBuilder.append(String.format("%02x", part));
                     }

                     String macAddress = macBuilder.toString();
                     Route route = new Route();
                     route.macAddress = macAddress;
                     route.ipv4 = hostAddress;
                     route.gateway = null;
                     // The search config is applied while holding search.lock, so it is not read
                     // while other holders of that lock change it.
                     synchronized(search.lock) {
                        route.applyConfig(search.config);
                     }

                     k_2 ssidLookup = new k_2(route, search.context);
                     // The SSID stored on the route comes from field k of the lookup, while the
                     // debug line calls ssid() separately.
                     route.ssid = (String)ssidLookup.k;
                     Logger2.debug("TExternalSocketFactory", "Current SSID=" + ssidLookup.ssid(), (Throwable)null);
                     Logger2.info("TExternalSocketFactory", "Valid inet route retrived on interface " + networkInterface.getName(), (Throwable)null);
                     return route;
                  }
               }
            }
         } catch (Exception e) {
            // Any exception ends the whole interface scan and falls through to the warning and
            // null result.
            Log.wtf("TExternalSocketFactory", "Can't find local address", e);
         }

         Logger2.warn("TExternalSocketFactory", "No valid inet route available", (Throwable)null);
         return null;
      }
      // Always returns null. The probe outcome reaches callers through connector.notifyStatus and
      // the client's state fields.
      case 1: {
         BillingConnector connector = (BillingConnector)this.payload;
         synchronized(connector.lock) {
            // The disconnected flag is read under the connector's lock. An already disconnected
            // connector is neither probed nor notified.
            if(connector.disconnected) {
               return null;
            }
         }

         Bundle extras;
         // TextUtils.isEmpty(null) is true, so extras is always null here and both probes use the
         // raw parcel transaction.
         if(!TextUtils.isEmpty((CharSequence)null)) {
            extras = new Bundle();
            extras.putString("accountName", (String)null);
         } else {
            extras = null;
         }

         // Starting at 3, a non-zero value, keeps the outcome a failure unless a probe returns 0.
         int result = 3;
         int responseCode;
         String debugMessage;
         try {
            String packageName = connector.client.context.getPackageName();
            int inAppLevel = 22;
            int subsLevel = 22;

            // Probe subscription support from the highest API level down
            while(true) {
               // Counts down from 22. The first level whose probe returns 0 stops the loop; if
               // none does, subsLevel is forced to 0.
               if(subsLevel < 3) {
                  subsLevel = 0;
                  break;
               }

               if(extras == null) {
                  BillingService service = (BillingService)connector.client.service;
                  Parcel request = service.obtainParcel();
                  request.writeInt(subsLevel);
                  request.writeString(packageName);
                  request.writeString("subs");
                  // The request carries level, package name and type; the first int of the reply
                  // is the response code, and 0 means supported.
                  Parcel reply = service.transactParcel(1, request);
                  int code = reply.readInt();
                  reply.recycle();
                  result = code;
               } else {
                  result = ((BillingService)connector.client.service).isBillingSupportedWithExtras(subsLevel, packageName, "subs", extras);
               }

               if(result == 0) {
                  BillingLog.logDebug("BillingClient", "highestLevelSupportedForSubs: " + subsLevel);
                  break;
               }

               --subsLevel;
            }

            // For example, subs supported at level 8 gives subsSupported true and responseCode 1,
            // while no support gives 9. responseCode is only used in the failure log entry.
            connector.client.subsSupported = subsLevel >= 3;
            if(subsLevel < 3) {
               BillingLog.logDebug("BillingClient", "In-app billing API does not support subscription on this device.");
               responseCode = 9;
            } else {
               responseCode = 1;
            }

            // Same probe for in-app purchases
            for(; inAppLevel >= 3; --inAppLevel) {
               if(extras == null) {
                  BillingService service = (BillingService)connector.client.service;
                  Parcel request = service.obtainParcel();
                  request.writeInt(inAppLevel);
                  request.writeString(packageName);
                  request.writeString("inapp");
                  Parcel reply = service.transactParcel(1, request);
                  int code = reply.readInt();
                  reply.recycle();
                  result = code;
               } else {
                  result = ((BillingService)connector.client.service).isBillingSupportedWithExtras(inAppLevel, packageName, "inapp", extras);
               }

               if(result == 0) {
                  connector.client.inAppLevel = inAppLevel;
                  BillingLog.logDebug("BillingClient", "mHighestLevelSupportedForInApp: " + inAppLevel);
                  break;
               }
            }

            BillingClient client = connector.client;
            int level = client.inAppLevel;
            // For example, level 17 sets level17, level16, level15, level14, level10, level9 and
            // level6 true, and level19 and level21 false.
            client.level21 = level >= 21;
            client.level19 = level >= 19;
            client.level17 = level >= 17;
            client.level16 = level >= 16;
            client.level15 = level >= 15;
            client.level14 = level >= 14;
            client.level10 = level >= 10;
            client.level9 = level >= 9;
            client.level6 = level >= 6;
            if(level < 3) {
               BillingLog.logWarn("BillingClient", "In-app billing API version 3 is not supported on this device.");
               responseCode = 36;
            }

            // On success the client moves to state 2 and the listener learns whether level 21 is
            // available; otherwise state 0 and the service reference is dropped.
            if(result == 0) {
               connector.client.state = 2;
               if(connector.client.listener != null) {
                  connector.client.listener.onSupported(connector.client.level21);
               }
            } else {
               connector.client.state = 0;
               connector.client.service = null;
            }

            debugMessage = null;
         } catch (Exception e) {
            BillingLog.logException("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
            // DeadObjectException is tested before RemoteException because it is a subclass;
            // swapping them would report 100 for dead binders.
            if(e instanceof DeadObjectException) {
               responseCode = 101;
            } else if(e instanceof RemoteException) {
               responseCode = 100;
            } else if(e instanceof SecurityException) {
               responseCode = 102;
            } else {
               responseCode = 42;
            }

            // Only the generic code 42 gets a reason of the form "SimpleName: message", cut to 70
            // characters. A null message leaves "SimpleName: ".
            if(responseCode == 42) {
               String simpleName = e.getClass().getSimpleName();
               String message = e.getMessage();
               debugMessage = StringBuilders.concat(simpleName, ": ", message == null ? "" : message);
               if(debugMessage.length() > 70) {
                  debugMessage = debugMessage.substring(0, 70);
               }
            } else {
               debugMessage = null;
            }

            connector.client.state = 0;
            connector.client.service = null;
         }

         // Success sends a code-6 payload and notifies SUCCESS. Failure builds a log entry from
         // the FAILURE status, the response code and any reason, then notifies FAILURE.
         if(result == 0) {
            connector.client.sendLog(LoggingPayloads.createCodePayload(6));
            connector.notifyStatus(BillingStatus.SUCCESS);
         } else {
            BillingClient client = connector.client;
            LoggingInfo failure = BillingStatus.FAILURE;
            int defaultCode = LoggingPayloads.DEFAULT_CODE;
            LogEvent event;
            try {
               MessageBuilder entryBuilder = BillingLogEntry.newBuilder();
               int code = failure.code;
               // Each setter on the builder's message is preceded by ensureMutable.
               entryBuilder.ensureMutable();
               BillingLogEntry.setCode((BillingLogEntry)entryBuilder.message, code);
               String message = failure.message;
               entryBuilder.ensureMutable();
               BillingLogEntry.setMessage((BillingLogEntry)entryBuilder.message, message);
               entryBuilder.ensureMutable();
               BillingLogEntry.setResult((BillingLogEntry)entryBuilder.message, responseCode);
               if(debugMessage != null) {
                  entryBuilder.ensureMutable();
                  BillingLogEntry.setReason((BillingLogEntry)entryBuilder.message, debugMessage);
               }

               MessageBuilder eventBuilder = LogEvent.newBuilder();
               eventBuilder.ensureMutable();
               LogEvent.setEntry((LogEvent)eventBuilder.message, (BillingLogEntry)entryBuilder.build());
               eventBuilder.ensureMutable();
               LogEvent.setEventType((LogEvent)eventBuilder.message, 6);
               event = (LogEvent)eventBuilder.build();
            } catch (Exception e) {
               BillingLog.logException("BillingLogger", "Unable to create logging payload", e);
               event = null;
            }

            client.logEvent(event);
            connector.notifyStatus(BillingStatus.FAILURE);
         }

         return null;
      }
      // Works under the session's monitor. The flush happens only when a connection exists, and an
      // idle session is then closed and its idleCount reset to 0.
      case 2:
         synchronized((RemoteSession)this.payload) {
            RemoteSession session = (RemoteSession)this.payload;
            if(session.connection != null) {
               session.flush();
               if(((RemoteSession)this.payload).isIdle()) {
                  ((RemoteSession)this.payload).close();
                  ((RemoteSession)this.payload).idleCount = 0;
               }
            }

            return null;
         }
      // Returns whatever UriLoader.load produces for the payload Uri.
      case 3: {
         LoaderHolder holder = UriLoader.holder;
         UriLoader uriLoader = AppHost.instance.uriLoader;
         return UriLoader.load((Uri)this.payload);
      }
      case 4: {
         // AdContainer is initialized with the request context before a container is built for the
         // id taken from the request options; the result wraps that container.
         ConnectionRequest request = (ConnectionRequest)this.payload;
         String id = request.options.id;
         Context context = request.context;
         AdContainer.initialize(context, false);
         AdContainer container = new AdContainer(context, id, false);
         return new AdContainerSetup(container);
      }
      // Returns the payload's current view signals.
      case 5:
         return ((ViewSignalSource)this.payload).getViewSignals();
      // Snapshots the current value of the payload ViewState.
      default: {
         ViewState state = (ViewState)this.payload;
         return new StateSnapshot(state.current);
      }
      }
   }
}
