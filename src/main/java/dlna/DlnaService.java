/*
 * Runs one UPnP control point at a time. start swaps the static instance at once, then on a
 * background thread shuts the old stack down before the new one binds. Binding builds the stack on
 * the SSDP address and port, publishes it through UpnpServiceHolder, attaches a
 * RendererRegistryListener and sends a search. stop and bind lock the same instance, so a stop
 * that lands before bind makes bind return without opening anything.
 */
package dlna;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;

import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;

import app.evvivia.FileLogger;
import upnp.UpnpServiceHolder;

/**
 * Starts the UPnP control point that finds the TVs: binds it as UpnpServiceHolder.INSTANCE, where
 * the renderers send their actions, registers the renderer listener and searches.
 */
public final class DlnaService {
    public static DlnaService instance;
    public AndroidUpnpServiceImpl upnpService;
    private boolean stopped;

    /**
     * Starts the stack on its own thread (it opens sockets). A stack already running (a refresh,
     * restart true) is shut down first: its registry would not report the devices it knows again.
     */
    public static synchronized void start(Context context, boolean restart) {
        // instance is replaced before the thread runs, so callers see the new service immediately,
        // even while its stack is still coming up or has failed.
        final DlnaService previous = instance;
        final DlnaService service = new DlnaService();
        instance = service;
        new Thread(() -> {
            if (previous != null) {
                previous.stop();
            }
            service.bind();
        }, "DlnaService").start();
    }

    private synchronized void stop() {
        stopped = true;
        if (upnpService != null) {
            upnpService.shutdown();
            upnpService = null;
        }
    }

    private synchronized void bind() {
        if (stopped) {
            return;
        }
        // On an IOException the failure is only logged; upnpService and UpnpServiceHolder are left
        // unset and no search is sent.
        try {
            upnpService = new AndroidUpnpServiceImpl(new AndroidUpnpServiceConfiguration(
                    InetAddress.getByName(SsdpSettings.address), SsdpSettings.port));
        } catch (IOException e) {
            FileLogger.log("DlnaService", "can not start UPnP: " + e);
            return;
        }
        UpnpServiceHolder.INSTANCE = new UpnpServiceHolder(upnpService);
        // The listener is attached before the search, so devices answering that search are
        // reported to it.
        upnpService.getRegistry().addListener(new RendererRegistryListener());
        upnpService.getControlPoint().search();
        FileLogger.log("DlnaService", "UPnP search sent to " + SsdpSettings.address + ":" + SsdpSettings.port);
    }
}
