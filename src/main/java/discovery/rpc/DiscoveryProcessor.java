/*
 * Adapts one object to many unrelated callback interfaces: the constructor's integer code records
 * a role and the delegate field holds the object each callback acts on. Each method casts the
 * delegate to the type it needs, so a method called on an instance whose delegate has a different
 * type throws ClassCastException. The largest part is a Thrift-style request handler: it reads one
 * message header, matches the method name, decodes the arguments, calls the RegistrarInterface
 * delegate and writes a reply carrying the request's sequence id. The remaining methods forward
 * menu and toolbar events, record cast-receiver results, complete a billing Deferred, build helper
 * objects and track tasks on a TaskExecutor under its lock.
 */
package discovery.rpc;

import app.evvivia.FileLogger;
import app.evvivia.ResultCallback;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.c4_2;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.q_2;

import app.billing.BillingResult;
import app.billing.ConsumeResult;

import app.cast.DlnaRenderer;
import app.cast.InstallListener;
import renderer.RokuRenderer;
import app.cast.StateListener;

import app.util.ManagedTask;
import app.util.TaskExecutor;

import text.TextViewHelper;

import appbar.ToolbarCallback;

import ads.container.TMessage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuItemImpl;
import menu.MenuPresenter;

import protocol.ThriftProtocol;

import processing.EventLoop;

import pipeline.Config;
import pipeline.Pipeline;
import pipeline.ProcessorConfig;

import time.Clock;

import fields.TField;
import fields.TList;

import insets.Api30Builder;
import insets.LegacyBuilder;

import kotlinx.coroutines.Deferred;
import logging.Logger2;
import kotlinx.coroutines.CompletableDeferred;

import digest.DigestStream;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;

import observers.Observer;

import results.ProtocolFields;

import stages.Stage;

import transport.Processor;
import transport.Transport;
import transport.TransportConfig;
import transport.TransportFactory;
import transport.TransportImpl;

import util.ProtocolUtil;

import checks.Checks;

import app.cymeren.client.Device2;
import app.cymeren.client.DeviceServicePair;
import app.cymeren.client.ProtocolConstants;
import app.cymeren.client.RegisterCallbackArgs;
import app.cymeren.client.RegisterDataExporterArgs;
import app.cymeren.client.RegisterServiceArgs;
import app.cymeren.client.RegistrarInterface;
import app.cymeren.client.EmptyStruct;
import app.cymeren.client.SearchAllArgs;
import app.cymeren.client.SearchArgs;
import app.cymeren.client.ServiceDescription;
import app.cymeren.client.ServiceFilter;
import app.cymeren.client.ServiceInfo;
import app.cymeren.client.ServiceListener;
import app.cymeren.client.SetDiscoverableArgs;
import app.cymeren.client.VerifyConnectivityArgs;

import interaction.Interactor;

import okhttp3.Response;

// Multi-purpose callback: "type" selects the role, "delegate" is the object it acts on.
public class DiscoveryProcessor implements MenuPresenter, MenuCallback, q_2, ResultCallback, InstallListener, StateListener, EventLoop, Observer, TransportFactory, Processor {
    /**
     * Role code set by every constructor. Among the shown methods only the one-argument
     * constructor and createHelper branch on it. The typed constructors fix it at 4, 11 or 22.
     */
    public int type;
    /**
     * Object each callback casts before use, such as a RegistrarInterface, TaskExecutor,
     * DlnaRenderer or Deferred. Nothing checks that it matches the role code, so the caller must
     * pair them correctly.
     */
    public Object delegate;

    /**
     * Stores both values as given, with no check that the delegate suits the role code. This is
     * the path used by the TaskExecutor constructor further down.
     */
    public DiscoveryProcessor(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Creates a default delegate from the role code alone, so the caller never supplies one.
     */
    public DiscoveryProcessor(int type) {
        this.type = type;
        // The nested checks map code 7 to an insets builder, 12 to a HashMap, 14 to a main-thread
        // Handler and 29 to a new u object. Any other code, for example 3 or 26, gets a
        // ConcurrentHashMap.
        if (type != 7) {
            if (type != 12) {
                if (type != 14) {
                    if (type != 29) {
                        // This is the fallthrough for every code not tested above, so it is the
                        // default delegate for most codes.
                        this.delegate = new ConcurrentHashMap();
                        return;
                    } else {
                        // Passes this instance, not yet fully constructed, into the new delegate.
                        // createTransport later casts the delegate to this same type, so it only
                        // works on instances built with code 29 or given such a delegate.
                        this.delegate = new android.support.v4.media.session.u(26, this);
                        return;
                    }
                }
                // Handler.createAsync makes a Handler on the main looper whose messages are
                // asynchronous, so synchronization barriers on that looper do not hold them back.
                this.delegate = Handler.createAsync(Looper.getMainLooper());
                return;
            } else {
                // A plain HashMap has no internal locking, unlike the ConcurrentHashMap used for
                // the default codes.
                this.delegate = new HashMap();
                return;
            }
        }
        // The builder class is picked once, at construction, from the running API level: 30 and
        // above get Api30Builder, lower levels get LegacyBuilder.
        if (Build.VERSION.SDK_INT >= 30) {
            this.delegate = new Api30Builder();
        } else {
            this.delegate = new LegacyBuilder();
        }
    }

    /**
     * Reports ByteBuffer as the buffer type, which matches the objects wrapBytes returns.
     */
    @Override
    public final Class getBufferClass() {
        return ByteBuffer.class;
    }

    /**
     * Records the receiver-app install check on the DlnaRenderer delegate. installed=true stores
     * status 3 and false stores status 2. No other renderer state is touched.
     */
    @Override
    public final void onInstallStatus(boolean installed) {
        // Logged before the status changes, so the log line appears even if the delegate cast then
        // fails.
        FileLogger.log("KRenderer", "onReceiverAppInstallationStatusResult " + installed);
        if (installed) {
            ((DlnaRenderer) this.delegate).receiverAppStatus = 3;
        } else {
            ((DlnaRenderer) this.delegate).receiverAppStatus = 2;
        }
    }

    /**
     * Handles the launch result for the RokuRenderer delegate. Only a successful launch has an
     * effect; a false result is logged and launchPending keeps its current value.
     */
    @Override
    public final void onStateChanged(boolean launched) {
        FileLogger.log("RokuRenderer", "onReceiverAppLaunchResult=" + launched);
        if (launched) {
            ((RokuRenderer) this.delegate).launchPending = false;
            // launchPending is cleared on the line before this call, so handleAppLaunched already
            // sees the launch as no longer pending.
            RokuRenderer.handleAppLaunched((RokuRenderer) this.delegate);
        }
    }

    /**
     * Forwards a menu change to the MenuCallback stored in the delegate's x field. When the
     * changed menu is a MenuItemImpl, its root menu is first closed with false.
     */
    @Override
    public final void forwardMenuChange(MenuBuilder menu, boolean closeAll) {
        // The instanceof test limits the root close to MenuItemImpl menus. Any other MenuBuilder
        // is forwarded without closing anything.
        if (menu instanceof MenuItemImpl) {
            menu.getRootMenu().close(false);
        }
        MenuCallback menuCallback = ((n_2) this.delegate).x;
        // A null callback makes the whole method a no-op, apart from any root close already done
        // above.
        if (menuCallback != null) {
            menuCallback.forwardMenuChange(menu, closeAll);
        }
    }

    /**
     * Decides whether a submenu open is handled. It returns false at once for the menu held in the
     * delegate's s field; otherwise it records the item id in Z and asks the delegate's callback.
     */
    @Override
    public final boolean forwardSubMenu(MenuBuilder menu) {
        // A reference comparison: only that exact menu object short-circuits here, before Z is
        // written.
        if (menu == ((n_2) this.delegate).s) {
            return false;
        }
        n_2 presenter = (n_2) this.delegate;
        // Casts the menu to MenuItemImpl, so any other MenuBuilder passed here throws
        // ClassCastException. The item id is stored before the callback runs, so the callback can
        // read it.
        presenter.Z = ((MenuItemImpl) menu).item.itemId;
        MenuCallback menuCallback = presenter.x;
        if (menuCallback != null) {
            return menuCallback.forwardSubMenu(menu);
        }
        return false;
    }

    /**
     * Completes the delegate Deferred with a ConsumeResult built from the billing result and the
     * string. The delegate must be a CompletableDeferred.
     */
    public final void completeDeferred(BillingResult result, String str) {
        Deferred $deferred = (Deferred) this.delegate;
        // Both checks run before any object is built, so a null delegate or result stops the
        // method before completion.
        Checks.checkParameterNotNull($deferred, "$deferred");
        Checks.checkNotNull(result);
        ConsumeResult consumeResult = new ConsumeResult(result, str);
        ((CompletableDeferred) $deferred).complete(consumeResult);
    }

    /**
     * Builds a fresh helper object on each call. Role 26 gets a Pipeline and every other role gets
     * a SHA-256 DigestStream.
     */
    @Override
    public final Object createHelper() {
        switch (this.type) {
            case 26:
                // The delegate's seven fields are passed in order a, k, s, u, x, A, B. The first
                // four are cast to Stage, then Config, ProcessorConfig and Clock; a wrong field
                // type throws ClassCastException here.
                c4_2 parts = (c4_2) this.delegate;
                return new Pipeline((Stage) parts.a, (Stage) parts.k, (Stage) parts.s, (Stage) parts.u, (Config) (Object) parts.x,
                        (ProcessorConfig) parts.A, (Clock) parts.B);
            default:
                try {
                    // MessageDigest.getInstance returns a new digest object on each call, so two
                    // DigestStreams made here never share hashing state.
                    return new DigestStream(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // Turns the checked exception into an unchecked one, so callers of
                    // createHelper need no throws clause for it.
                    throw new RuntimeException(e);
                }
        }
    }

    /**
     * Never acts on the item; it always reports false to the menu.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    /**
     * Syncs the window callback with the toolbar's overflow menu. If the overflow menu is showing
     * it reports the panel closed; otherwise it asks the callback to prepare the panel and reports
     * it opened only if preparation returns true.
     */
    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
        boolean overflowShowing;
        ActionMenuView actionMenuView = ((ToolbarCallback) this.delegate).toolbarWrapper.toolbar.menuView;
        // A toolbar with no menu view counts as overflow not showing, so the prepare-and-open path
        // runs.
        if (actionMenuView != null) {
            if (actionMenuView.isOverflowMenuShowing()) {
                overflowShowing = true;
            } else {
                overflowShowing = false;
            }
        } else {
            overflowShowing = false;
        }
        // The opened and closed notifications both use panel feature id 108; the prepare call uses
        // feature 0 with a null view.
        if (!overflowShowing) {
            // If onPreparePanel returns false, onMenuOpened is skipped and nothing else is
            // reported.
            if (((ToolbarCallback) this.delegate).windowCallback.onPreparePanel(0, null, menu)) {
                ((ToolbarCallback) this.delegate).windowCallback.onMenuOpened(108, menu);
                return;
            }
            return;
        }
        ((ToolbarCallback) this.delegate).windowCallback.onPanelClosed(108, menu);
    }

    // Reads one registrar call from "in", invokes the registrar and writes the reply to "out".
    public final boolean processMessage(ThriftProtocol in, ThriftProtocol out) throws IOException, TException {
        // The header supplies the method name used for dispatch and the sequence id. Every reply,
        // including the exception replies, copies this id so the client can match it to its
        // request.
        TMessage message = in.readMessageBegin();
        int seqid = message.seqid;
        // Only TProtocolException is caught. It produces an error reply and a false result;
        // IOException and other TException types leave the method with nothing written for this
        // message.
        try {
            // Method names are compared one after another with equals, so an unrecognised name
            // reaches the final else only after every comparison has failed.
            if (message.name.equals("registerService")) {
                RegisterServiceArgs registerServiceArgs = new RegisterServiceArgs();
                // The argument class reads the whole argument struct itself. readMessageEnd then
                // closes the message before the registrar is called.
                registerServiceArgs.read(in);
                in.readMessageEnd();
                ServiceDescription registered = ((RegistrarInterface) this.delegate).registerService(registerServiceArgs.description, registerServiceArgs.explorerIds);
                // Message type 2 marks a normal reply; type 3 is used for the exception replies
                // further down.
                out.writeMessageBegin(new TMessage((byte) 2, seqid, "registerService"));
                out.writeStructBegin();
                // A null result writes no field, so the client gets a result struct that holds
                // only the stop marker.
                if (registered != null) {
                    out.writeFieldBegin(ProtocolConstants.REGISTER_SERVICE_SUCCESS);
                    registered.write(out);
                    out.writeFieldEnd();
                }
                // The stop marker closes the result struct on both paths, with or without a
                // success field.
                out.writeFieldStop();
                out.writeStructEnd();
                out.writeMessageEnd();
                // Each reply path ends with a flush, so the whole reply has been handed to the
                // transport before the method returns.
                out.getTransport().flush();
            } else {
                // These arguments are decoded inline: fields are read one by one until the STOP
                // type 0. Only field id 1 with struct type 12 is kept; any other id or type is
                // skipped, so extra fields are tolerated.
                if (message.name.equals("deregisterService")) {
                    in.readStructBegin();
                    ServiceDescription serviceDescription = null;
                    while (true) {
                        TField field = in.readFieldBegin();
                        byte fieldType = field.type;
                        // A zero field type is Thrift's STOP marker, which ends the argument
                        // struct.
                        if (fieldType == 0) {
                            break;
                        }
                        if (field.id != 1) {
                            ProtocolUtil.skip(in, fieldType);
                        } else if (fieldType == 12) {
                            ServiceDescription parsed = new ServiceDescription();
                            parsed.read(in);
                            // If field 1 appears twice, the later value replaces the earlier one.
                            serviceDescription = parsed;
                        } else {
                            ProtocolUtil.skip(in, fieldType);
                        }
                        in.readFieldEnd();
                    }
                    in.readStructEnd();
                    in.readMessageEnd();
                    // The reply is an argument-free result struct, built before the registrar
                    // call. If that call throws, nothing is written for this message.
                    EmptyStruct reply = new EmptyStruct(14);
                    ((RegistrarInterface) this.delegate).deregisterService(serviceDescription);
                    out.writeMessageBegin(new TMessage((byte) 2, seqid, "deregisterService"));
                    reply.write(out);
                    out.writeMessageEnd();
                    out.getTransport().flush();
                    // This branch returns on its own. The branches that do not return fall through
                    // to the shared return true after the dispatch chain.
                    return true;
                }
                // The five decoded fields are passed to the registrar in the order serviceId,
                // name, security, version, flags.
                if (message.name.equals("registerCallback")) {
                    RegisterCallbackArgs registerCallbackArgs = new RegisterCallbackArgs();
                    registerCallbackArgs.read(in);
                    in.readMessageEnd();
                    ServiceListener listener = ((RegistrarInterface) this.delegate).registerCallback(registerCallbackArgs.serviceId, registerCallbackArgs.name, registerCallbackArgs.security, registerCallbackArgs.version, registerCallbackArgs.flags);
                    out.writeMessageBegin(new TMessage((byte) 2, seqid, "registerCallback"));
                    out.writeStructBegin();
                    // Same null rule as registerService: a null listener gives a result struct
                    // with only the stop marker.
                    if (listener != null) {
                        out.writeFieldBegin(ProtocolConstants.REGISTER_CALLBACK_SUCCESS);
                        listener.write(out);
                        out.writeFieldEnd();
                    }
                    out.writeFieldStop();
                    out.writeStructEnd();
                    out.writeMessageEnd();
                    out.getTransport().flush();
                } else {
                    // Decoded the same way as deregisterService, but field 1 is read as a
                    // ServiceListener struct. A missing field passes null to the registrar.
                    if (message.name.equals("deregisterCallback")) {
                        in.readStructBegin();
                        ServiceListener serviceListener = null;
                        while (true) {
                            TField field = in.readFieldBegin();
                            byte fieldType = field.type;
                            if (fieldType == 0) {
                                break;
                            }
                            if (field.id != 1) {
                                ProtocolUtil.skip(in, fieldType);
                            } else if (fieldType == 12) {
                                ServiceListener parsed = new ServiceListener();
                                parsed.read(in);
                                serviceListener = parsed;
                            } else {
                                ProtocolUtil.skip(in, fieldType);
                            }
                            in.readFieldEnd();
                        }
                        in.readStructEnd();
                        in.readMessageEnd();
                        // Like the other void methods, the reply struct is created before the
                        // registrar call and written only after it returns.
                        EmptyStruct reply = new EmptyStruct(12);
                        ((RegistrarInterface) this.delegate).deregisterCallback(serviceListener);
                        out.writeMessageBegin(new TMessage((byte) 2, seqid, "deregisterCallback"));
                        reply.write(out);
                        out.writeMessageEnd();
                        out.getTransport().flush();
                        return true;
                    }
                    // The call has no arguments, but its empty argument struct is still read so
                    // the input is positioned at the message end.
                    if (message.name.equals("getLocalRegisteredServices")) {
                        new EmptyStruct(18).read(in);
                        in.readMessageEnd();
                        List<ServiceDescription> services = ((RegistrarInterface) this.delegate).getLocalRegisteredServices();
                        out.writeMessageBegin(new TMessage((byte) 2, seqid, "getLocalRegisteredServices"));
                        out.writeStructBegin();
                        // A null list writes no field. A non-null list writes a header with
                        // element type 12 and its size, then each element; for example three
                        // services give header (12, 3) followed by three structs. An empty list
                        // still writes the field with size 0.
                        if (services != null) {
                            out.writeFieldBegin(ProtocolConstants.LOCAL_SERVICES_SUCCESS);
                            // The size is taken from the list once before iterating, so the list
                            // must not change while it is written or the header will disagree with
                            // the elements.
                            out.writeListBegin(new TList((byte) 12, services.size()));
                            Iterator<ServiceDescription> it = services.iterator();
                            while (it.hasNext()) {
                                it.next().write(out);
                            }
                            out.writeListEnd();
                            out.writeFieldEnd();
                        }
                        out.writeFieldStop();
                        out.writeStructEnd();
                        out.writeMessageEnd();
                        out.getTransport().flush();
                    } else if (message.name.equals("search")) {
                        SearchArgs searchArgs = new SearchArgs();
                        searchArgs.read(in);
                        in.readMessageEnd();
                        EmptyStruct reply = new EmptyStruct(22);
                        ((RegistrarInterface) this.delegate).search(searchArgs.description, searchArgs.explorerIds);
                        out.writeMessageBegin(new TMessage((byte) 2, seqid, "search"));
                        reply.write(out);
                        out.writeMessageEnd();
                        out.getTransport().flush();
                    } else if (message.name.equals("searchAll")) {
                        SearchAllArgs searchAllArgs = new SearchAllArgs();
                        searchAllArgs.read(in);
                        in.readMessageEnd();
                        EmptyStruct reply = new EmptyStruct(21);
                        ((RegistrarInterface) this.delegate).searchAll(searchAllArgs.description, searchAllArgs.explorerIds, searchAllArgs.flag);
                        out.writeMessageBegin(new TMessage((byte) 2, seqid, "searchAll"));
                        reply.write(out);
                        out.writeMessageEnd();
                        out.getTransport().flush();
                    } else {
                        // The argument is a list: field 1 must have list type 15, and any other
                        // type leaves explorerIds null.
                        if (message.name.equals("cancelSearch")) {
                            in.readStructBegin();
                            ArrayList explorerIds = null;
                            while (true) {
                                TField field = in.readFieldBegin();
                                byte fieldType = field.type;
                                if (fieldType == 0) {
                                    break;
                                }
                                if (field.id != 1) {
                                    ProtocolUtil.skip(in, fieldType);
                                } else if (fieldType == 15) {
                                    // The list header gives the element count used both to size
                                    // the ArrayList and to bound the loop. For example a header of
                                    // size 2 reads exactly two strings.
                                    TList listHeader = in.readListBegin();
                                    ArrayList parsed = new ArrayList(listHeader.size);
                                    for (int i = 0; i < listHeader.size; i++) {
                                        // Each element is read as a string, in wire order.
                                        parsed.add(in.readString());
                                    }
                                    in.readListEnd();
                                    explorerIds = parsed;
                                } else {
                                    ProtocolUtil.skip(in, fieldType);
                                }
                                in.readFieldEnd();
                            }
                            in.readStructEnd();
                            in.readMessageEnd();
                            EmptyStruct reply = new EmptyStruct(9);
                            ((RegistrarInterface) this.delegate).cancelSearch(explorerIds);
                            out.writeMessageBegin(new TMessage((byte) 2, seqid, "cancelSearch"));
                            reply.write(out);
                            out.writeMessageEnd();
                            out.getTransport().flush();
                            return true;
                        }
                        // Same single-struct decoding as deregisterCallback. The decoded
                        // ServiceListener, or null when absent, goes to addRegistrarListener.
                        if (message.name.equals("addRegistrarListener")) {
                            in.readStructBegin();
                            ServiceListener serviceListener = null;
                            while (true) {
                                TField field = in.readFieldBegin();
                                byte fieldType = field.type;
                                if (fieldType == 0) {
                                    break;
                                }
                                if (field.id != 1) {
                                    ProtocolUtil.skip(in, fieldType);
                                } else if (fieldType == 12) {
                                    ServiceListener parsed = new ServiceListener();
                                    parsed.read(in);
                                    serviceListener = parsed;
                                } else {
                                    ProtocolUtil.skip(in, fieldType);
                                }
                                in.readFieldEnd();
                            }
                            in.readStructEnd();
                            in.readMessageEnd();
                            EmptyStruct reply = new EmptyStruct(8);
                            ((RegistrarInterface) this.delegate).addRegistrarListener(serviceListener);
                            out.writeMessageBegin(new TMessage((byte) 2, seqid, "addRegistrarListener"));
                            reply.write(out);
                            out.writeMessageEnd();
                            out.getTransport().flush();
                            return true;
                        }
                        // Mirror of addRegistrarListener: same decoding, with the listener passed
                        // to removeRegistrarListener.
                        if (message.name.equals("removeRegistrarListener")) {
                            in.readStructBegin();
                            ServiceListener serviceListener = null;
                            while (true) {
                                TField field = in.readFieldBegin();
                                byte fieldType = field.type;
                                if (fieldType == 0) {
                                    break;
                                }
                                if (field.id != 1) {
                                    ProtocolUtil.skip(in, fieldType);
                                } else if (fieldType == 12) {
                                    ServiceListener parsed = new ServiceListener();
                                    parsed.read(in);
                                    serviceListener = parsed;
                                } else {
                                    ProtocolUtil.skip(in, fieldType);
                                }
                                in.readFieldEnd();
                            }
                            in.readStructEnd();
                            in.readMessageEnd();
                            EmptyStruct reply = new EmptyStruct(20);
                            ((RegistrarInterface) this.delegate).removeRegistrarListener(serviceListener);
                            out.writeMessageBegin(new TMessage((byte) 2, seqid, "removeRegistrarListener"));
                            reply.write(out);
                            out.writeMessageEnd();
                            out.getTransport().flush();
                            return true;
                        }
                        // Takes a ServiceFilter in field 1; if the field is missing, the registrar
                        // receives a null filter.
                        if (message.name.equals("getKnownDevices")) {
                            in.readStructBegin();
                            ServiceFilter serviceFilter = null;
                            while (true) {
                                TField field = in.readFieldBegin();
                                byte fieldType = field.type;
                                if (fieldType == 0) {
                                    break;
                                }
                                if (field.id != 1) {
                                    ProtocolUtil.skip(in, fieldType);
                                } else if (fieldType == 12) {
                                    ServiceFilter parsed = new ServiceFilter();
                                    parsed.read(in);
                                    serviceFilter = parsed;
                                } else {
                                    ProtocolUtil.skip(in, fieldType);
                                }
                                in.readFieldEnd();
                            }
                            in.readStructEnd();
                            in.readMessageEnd();
                            // The registrar returns a raw List, so elements are only cast to
                            // Device2 while the reply is being written. A foreign element would
                            // throw partway through the reply.
                            List devices = ((RegistrarInterface) this.delegate).getKnownDevices(serviceFilter);
                            out.writeMessageBegin(new TMessage((byte) 2, seqid, "getKnownDevices"));
                            out.writeStructBegin();
                            if (devices != null) {
                                out.writeFieldBegin(ProtocolConstants.KNOWN_DEVICES_SUCCESS);
                                out.writeListBegin(new TList((byte) 12, devices.size()));
                                Iterator it = devices.iterator();
                                while (it.hasNext()) {
                                    ((Device2) it.next()).write(out);
                                }
                                out.writeListEnd();
                                out.writeFieldEnd();
                            }
                            out.writeFieldStop();
                            out.writeStructEnd();
                            out.writeMessageEnd();
                            out.getTransport().flush();
                            return true;
                        }
                        // The argument class reads the target, which is passed to
                        // verifyConnectivity; the reply is the empty result struct.
                        if (message.name.equals("verifyConnectivity")) {
                            VerifyConnectivityArgs verifyConnectivityArgs = new VerifyConnectivityArgs();
                            verifyConnectivityArgs.read(in);
                            in.readMessageEnd();
                            EmptyStruct reply = new EmptyStruct(24);
                            ((RegistrarInterface) this.delegate).verifyConnectivity(verifyConnectivityArgs.target);
                            out.writeMessageBegin(new TMessage((byte) 2, seqid, "verifyConnectivity"));
                            reply.write(out);
                            out.writeMessageEnd();
                            out.getTransport().flush();
                        } else {
                            // Decoded exactly like getKnownDevices, but the result is a list of
                            // ServiceDescription written under its own success field.
                            if (message.name.equals("getFilteredServices")) {
                                in.readStructBegin();
                                ServiceFilter serviceFilter = null;
                                while (true) {
                                    TField field = in.readFieldBegin();
                                    byte fieldType = field.type;
                                    if (fieldType == 0) {
                                        break;
                                    }
                                    if (field.id != 1) {
                                        ProtocolUtil.skip(in, fieldType);
                                    } else if (fieldType == 12) {
                                        ServiceFilter parsed = new ServiceFilter();
                                        parsed.read(in);
                                        serviceFilter = parsed;
                                    } else {
                                        ProtocolUtil.skip(in, fieldType);
                                    }
                                    in.readFieldEnd();
                                }
                                in.readStructEnd();
                                in.readMessageEnd();
                                List<ServiceDescription> services = ((RegistrarInterface) this.delegate).getFilteredServices(serviceFilter);
                                out.writeMessageBegin(new TMessage((byte) 2, seqid, "getFilteredServices"));
                                out.writeStructBegin();
                                if (services != null) {
                                    out.writeFieldBegin(ProtocolConstants.FILTERED_SERVICES_SUCCESS);
                                    out.writeListBegin(new TList((byte) 12, services.size()));
                                    Iterator<ServiceDescription> it = services.iterator();
                                    while (it.hasNext()) {
                                        it.next().write(out);
                                    }
                                    out.writeListEnd();
                                    out.writeFieldEnd();
                                }
                                out.writeFieldStop();
                                out.writeStructEnd();
                                out.writeMessageEnd();
                                out.getTransport().flush();
                                return true;
                            }
                            // No arguments. The result pairs are written as a list of structs,
                            // using a field constant from ProtocolFields rather than
                            // ProtocolConstants.
                            if (message.name.equals("getAllServices")) {
                                new EmptyStruct(15).read(in);
                                in.readMessageEnd();
                                List<DeviceServicePair> pairs = ((RegistrarInterface) this.delegate).getAllServices();
                                out.writeMessageBegin(new TMessage((byte) 2, seqid, "getAllServices"));
                                out.writeStructBegin();
                                if (pairs != null) {
                                    out.writeFieldBegin(ProtocolFields.ALL_SERVICES_SUCCESS);
                                    out.writeListBegin(new TList((byte) 12, pairs.size()));
                                    Iterator<DeviceServicePair> it = pairs.iterator();
                                    while (it.hasNext()) {
                                        it.next().write(out);
                                    }
                                    out.writeListEnd();
                                    out.writeFieldEnd();
                                }
                                out.writeFieldStop();
                                out.writeStructEnd();
                                out.writeMessageEnd();
                                out.getTransport().flush();
                            } else {
                                // Field 1 is decoded as a Device2 struct; a missing field passes
                                // null to getServicesByDevice.
                                if (message.name.equals("getServicesByDevice")) {
                                    in.readStructBegin();
                                    Device2 device = null;
                                    while (true) {
                                        TField field = in.readFieldBegin();
                                        byte fieldType = field.type;
                                        if (fieldType == 0) {
                                            break;
                                        }
                                        if (field.id != 1) {
                                            ProtocolUtil.skip(in, fieldType);
                                        } else if (fieldType == 12) {
                                            Device2 parsed = new Device2();
                                            parsed.read(in);
                                            device = parsed;
                                        } else {
                                            ProtocolUtil.skip(in, fieldType);
                                        }
                                        in.readFieldEnd();
                                    }
                                    in.readStructEnd();
                                    in.readMessageEnd();
                                    List<ServiceDescription> services = ((RegistrarInterface) this.delegate).getServicesByDevice(device);
                                    out.writeMessageBegin(new TMessage((byte) 2, seqid, "getServicesByDevice"));
                                    out.writeStructBegin();
                                    if (services != null) {
                                        out.writeFieldBegin(ProtocolConstants.SERVICES_BY_DEVICE_SUCCESS);
                                        out.writeListBegin(new TList((byte) 12, services.size()));
                                        Iterator<ServiceDescription> it = services.iterator();
                                        while (it.hasNext()) {
                                            it.next().write(out);
                                        }
                                        out.writeListEnd();
                                        out.writeFieldEnd();
                                    }
                                    out.writeFieldStop();
                                    out.writeStructEnd();
                                    out.writeMessageEnd();
                                    out.getTransport().flush();
                                    return true;
                                }
                                // Unlike the other inline decoders, the reply is built inside the
                                // loop when STOP is reached. The loop ends only through that
                                // return or an exception.
                                if (message.name.equals("getDevice")) {
                                    in.readStructBegin();
                                    String uuid = null;
                                    while (true) {
                                        TField field = in.readFieldBegin();
                                        byte fieldType = field.type;
                                        // Reaching STOP means the argument struct is finished, so
                                        // the struct and message reads are closed before the
                                        // registrar call.
                                        if (fieldType == 0) {
                                            in.readStructEnd();
                                            in.readMessageEnd();
                                            Device2 device = ((RegistrarInterface) this.delegate).getDevice(uuid);
                                            out.writeMessageBegin(new TMessage((byte) 2, seqid, "getDevice"));
                                            out.writeStructBegin();
                                            if (device != null) {
                                                out.writeFieldBegin(ProtocolConstants.DEVICE_SUCCESS);
                                                device.write(out);
                                                out.writeFieldEnd();
                                            }
                                            out.writeFieldStop();
                                            out.writeStructEnd();
                                            out.writeMessageEnd();
                                            out.getTransport().flush();
                                            return true;
                                        }
                                        if (field.id != 1) {
                                            ProtocolUtil.skip(in, fieldType);
                                        } else if (fieldType == 11) {
                                            uuid = in.readString();
                                        } else {
                                            ProtocolUtil.skip(in, fieldType);
                                        }
                                        in.readFieldEnd();
                                    }
                                } else if (message.name.equals("getDevicesAndAllExplorerRoutes")) {
                                    new EmptyStruct(17).read(in);
                                    in.readMessageEnd();
                                    List<DeviceServicePair> pairs = ((RegistrarInterface) this.delegate).getDevicesAndAllExplorerRoutes();
                                    out.writeMessageBegin(new TMessage((byte) 2, seqid, "getDevicesAndAllExplorerRoutes"));
                                    out.writeStructBegin();
                                    if (pairs != null) {
                                        out.writeFieldBegin(ProtocolConstants.DEVICES_AND_ROUTES_SUCCESS);
                                        out.writeListBegin(new TList((byte) 12, pairs.size()));
                                        for (DeviceServicePair deviceServicePair : pairs) {
                                            deviceServicePair.write(out);
                                        }
                                        out.writeListEnd();
                                        out.writeFieldEnd();
                                    }
                                    out.writeFieldStop();
                                    out.writeStructEnd();
                                    out.writeMessageEnd();
                                    out.getTransport().flush();
                                } else {
                                    // Reads a service id string from field 1 and returns a single
                                    // ServiceInfo struct, or a stop-only struct when the registrar
                                    // returns null.
                                    if (message.name.equals("getConnectionInfo")) {
                                        in.readStructBegin();
                                        String serviceId = null;
                                        while (true) {
                                            TField field = in.readFieldBegin();
                                            byte fieldType = field.type;
                                            if (fieldType == 0) {
                                                break;
                                            }
                                            if (field.id != 1) {
                                                ProtocolUtil.skip(in, fieldType);
                                            } else if (fieldType == 11) {
                                                serviceId = in.readString();
                                            } else {
                                                ProtocolUtil.skip(in, fieldType);
                                            }
                                            in.readFieldEnd();
                                        }
                                        in.readStructEnd();
                                        in.readMessageEnd();
                                        ServiceInfo info = ((RegistrarInterface) this.delegate).getConnectionInfo(serviceId);
                                        out.writeMessageBegin(new TMessage((byte) 2, seqid, "getConnectionInfo"));
                                        out.writeStructBegin();
                                        if (info != null) {
                                            out.writeFieldBegin(ProtocolConstants.CONNECTION_INFO_SUCCESS);
                                            info.write(out);
                                            out.writeFieldEnd();
                                        }
                                        out.writeFieldStop();
                                        out.writeStructEnd();
                                        out.writeMessageEnd();
                                        out.getTransport().flush();
                                    } else if (message.name.equals("getConnectionInfo2")) {
                                        in.readStructBegin();
                                        String serviceId = null;
                                        while (true) {
                                            TField field = in.readFieldBegin();
                                            byte fieldType = field.type;
                                            if (fieldType == 0) {
                                                break;
                                            }
                                            if (field.id != 1) {
                                                ProtocolUtil.skip(in, fieldType);
                                            } else if (fieldType == 11) {
                                                serviceId = in.readString();
                                            } else {
                                                ProtocolUtil.skip(in, fieldType);
                                            }
                                            in.readFieldEnd();
                                        }
                                        in.readStructEnd();
                                        in.readMessageEnd();
                                        ServiceInfo info = ((RegistrarInterface) this.delegate).getConnectionInfo2(serviceId);
                                        out.writeMessageBegin(new TMessage((byte) 2, seqid, "getConnectionInfo2"));
                                        out.writeStructBegin();
                                        if (info != null) {
                                            out.writeFieldBegin(ProtocolFields.CONNECTION_INFO2_SUCCESS);
                                            info.write(out);
                                            out.writeFieldEnd();
                                        }
                                        out.writeFieldStop();
                                        out.writeStructEnd();
                                        out.writeMessageEnd();
                                        out.getTransport().flush();
                                    } else if (message.name.equals("clearDiscoveredCache")) {
                                        new EmptyStruct(10).read(in);
                                        in.readMessageEnd();
                                        EmptyStruct reply = new EmptyStruct(11);
                                        ((RegistrarInterface) this.delegate).clearDiscoveredCache();
                                        out.writeMessageBegin(new TMessage((byte) 2, seqid, "clearDiscoveredCache"));
                                        reply.write(out);
                                        out.writeMessageEnd();
                                        out.getTransport().flush();
                                    } else if (message.name.equals("getAvailableExplorers")) {
                                        new EmptyStruct(16).read(in);
                                        in.readMessageEnd();
                                        List<String> explorers = ((RegistrarInterface) this.delegate).getAvailableExplorers();
                                        out.writeMessageBegin(new TMessage((byte) 2, seqid, "getAvailableExplorers"));
                                        out.writeStructBegin();
                                        if (explorers != null) {
                                            out.writeFieldBegin(ProtocolFields.EXPLORERS_SUCCESS);
                                            out.writeListBegin(new TList((byte) 11, explorers.size()));
                                            Iterator<String> it = explorers.iterator();
                                            while (it.hasNext()) {
                                                out.writeString(it.next());
                                            }
                                            out.writeListEnd();
                                            out.writeFieldEnd();
                                        }
                                        out.writeFieldStop();
                                        out.writeStructEnd();
                                        out.writeMessageEnd();
                                        out.getTransport().flush();
                                    } else if (message.name.equals("setDiscoverable")) {
                                        SetDiscoverableArgs setDiscoverableArgs = new SetDiscoverableArgs();
                                        setDiscoverableArgs.read(in);
                                        in.readMessageEnd();
                                        EmptyStruct reply = new EmptyStruct(23);
                                        RegistrarInterface registrarInterface = (RegistrarInterface) this.delegate;
                                        boolean discoverable = setDiscoverableArgs.discoverable;
                                        registrarInterface.setDiscoverable(setDiscoverableArgs.explorerIds, setDiscoverableArgs.timeout, discoverable);
                                        out.writeMessageBegin(new TMessage((byte) 2, seqid, "setDiscoverable"));
                                        reply.write(out);
                                        out.writeMessageEnd();
                                        out.getTransport().flush();
                                    } else if (message.name.equals("registerDataExporter")) {
                                        RegisterDataExporterArgs registerDataExporterArgs = new RegisterDataExporterArgs();
                                        registerDataExporterArgs.read(in);
                                        in.readMessageEnd();
                                        EmptyStruct reply = new EmptyStruct(19);
                                        ((RegistrarInterface) this.delegate).registerDataExporter(registerDataExporterArgs.description, registerDataExporterArgs.explorerIds);
                                        out.writeMessageBegin(new TMessage((byte) 2, seqid, "registerDataExporter"));
                                        reply.write(out);
                                        out.writeMessageEnd();
                                        out.getTransport().flush();
                                    } else {
                                        // Same decoding as deregisterService, but the description
                                        // is passed to deregisterDataExporter.
                                        if (message.name.equals("deregisterDataExporter")) {
                                            in.readStructBegin();
                                            ServiceDescription serviceDescription = null;
                                            while (true) {
                                                TField field = in.readFieldBegin();
                                                byte fieldType = field.type;
                                                if (fieldType == 0) {
                                                    break;
                                                }
                                                if (field.id != 1) {
                                                    ProtocolUtil.skip(in, fieldType);
                                                } else if (fieldType == 12) {
                                                    ServiceDescription parsed = new ServiceDescription();
                                                    parsed.read(in);
                                                    serviceDescription = parsed;
                                                } else {
                                                    ProtocolUtil.skip(in, fieldType);
                                                }
                                                in.readFieldEnd();
                                            }
                                            in.readStructEnd();
                                            in.readMessageEnd();
                                            EmptyStruct reply = new EmptyStruct(13);
                                            ((RegistrarInterface) this.delegate).deregisterDataExporter(serviceDescription);
                                            out.writeMessageBegin(new TMessage((byte) 2, seqid, "deregisterDataExporter"));
                                            reply.write(out);
                                            out.writeMessageEnd();
                                            out.getTransport().flush();
                                            return true;
                                        }
                                        // Reads a string id from field 1; a missing or non-string
                                        // field passes null to cymerenConsumerInit.
                                        if (message.name.equals("cymerenConsumerInit")) {
                                            in.readStructBegin();
                                            String consumerId = null;
                                            while (true) {
                                                TField field = in.readFieldBegin();
                                                byte fieldType = field.type;
                                                if (fieldType == 0) {
                                                    break;
                                                }
                                                if (field.id != 1) {
                                                    ProtocolUtil.skip(in, fieldType);
                                                } else if (fieldType == 11) {
                                                    consumerId = in.readString();
                                                } else {
                                                    ProtocolUtil.skip(in, fieldType);
                                                }
                                                in.readFieldEnd();
                                            }
                                            in.readStructEnd();
                                            in.readMessageEnd();
                                            EmptyStruct reply = new EmptyStruct(25);
                                            ((RegistrarInterface) this.delegate).cymerenConsumerInit(consumerId);
                                            out.writeMessageBegin(new TMessage((byte) 2, seqid, "cymerenConsumerInit"));
                                            reply.write(out);
                                            out.writeMessageEnd();
                                            out.getTransport().flush();
                                            return true;
                                        }
                                        // The loop tests for a non-STOP field first and replies in
                                        // the else branch, so the reply is written the moment STOP
                                        // is read.
                                        if (message.name.equals("getAppId")) {
                                            in.readStructBegin();
                                            String serviceId = null;
                                            while (true) {
                                                TField field = in.readFieldBegin();
                                                byte fieldType = field.type;
                                                if (fieldType != 0) {
                                                    if (field.id != 1) {
                                                        ProtocolUtil.skip(in, fieldType);
                                                    } else if (fieldType == 11) {
                                                        serviceId = in.readString();
                                                    } else {
                                                        ProtocolUtil.skip(in, fieldType);
                                                    }
                                                    in.readFieldEnd();
                                                } else {
                                                    in.readStructEnd();
                                                    in.readMessageEnd();
                                                    String appId = ((RegistrarInterface) this.delegate).getAppId(serviceId);
                                                    out.writeMessageBegin(new TMessage((byte) 2, seqid, "getAppId"));
                                                    out.writeStructBegin();
                                                    // The result is a bare string written directly
                                                    // inside the success field; a null id writes only
                                                    // the stop marker.
                                                    if (appId != null) {
                                                        out.writeFieldBegin(ProtocolFields.APP_ID_SUCCESS);
                                                        out.writeString(appId);
                                                        out.writeFieldEnd();
                                                    }
                                                    out.writeFieldStop();
                                                    out.writeStructEnd();
                                                    out.writeMessageEnd();
                                                    out.getTransport().flush();
                                                    return true;
                                                }
                                            }
                                        } else {
                                            // For an unknown name, the whole argument struct is
                                            // skipped as type 12, leaving the input at the message
                                            // end before the error reply is written.
                                            ProtocolUtil.skip(in, (byte) 12);
                                            in.readMessageEnd();
                                            StringBuilder sb = new StringBuilder("Invalid method name: '");
                                            sb.append(message.name);
                                            sb.append("'");
                                            // Error code 1 goes with the text "Invalid method
                                            // name: 'name'" in the exception sent back to the
                                            // client.
                                            TApplicationException tApplicationException = new TApplicationException(1, sb.toString());
                                            // Type 3 marks an exception reply. The header reuses
                                            // the request's name and sequence id, so the client
                                            // can match it like a normal reply.
                                            out.writeMessageBegin(new TMessage((byte) 3, message.seqid, message.name));
                                            // The exception is written through the protocol's
                                            // binary field, not through the struct writer used by
                                            // normal replies.
                                            tApplicationException.write(out.binary);
                                            out.writeMessageEnd();
                                            out.getTransport().flush();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Every path that finishes without a protocol exception returns true, including the
            // unknown-method reply above.
            return true;
        } catch (TProtocolException e) {
            // Ends the message read before the error reply is written, the same order as the other
            // paths.
            in.readMessageEnd();
            // Error code 7 carries the protocol exception's own message to the client.
            TApplicationException tApplicationException = new TApplicationException(7, e.getMessage());
            out.writeMessageBegin(new TMessage((byte) 3, seqid, message.name));
            tApplicationException.write(out.binary);
            out.writeMessageEnd();
            out.getTransport().flush();
            // False is the only failure result; processRequest returns it to its caller unchanged.
            return false;
        }
    }

    /**
     * Drops a finished task from the delegate TaskExecutor. A null pendingTasks collection means
     * the executor is shut down, and only a log line is written.
     */
    public final void removeTask(ManagedTask managedTask) {
        TaskExecutor taskExecutor = (TaskExecutor) this.delegate;
        // The executor's lock makes the count decrement and the collection removal one step for
        // any other code that takes the same lock, such as addTask.
        synchronized (taskExecutor.lock) {
            if (taskExecutor.pendingTasks == null) {
                // The log line reports the task's thread name, the active count and the maximum,
                // and changes neither counter.
                Logger2.log(taskExecutor.logTag, "Executor shutdown already. Not removing task : " + managedTask.threadName + ". #Threads in use :" + taskExecutor.activeCount + ". #Total threads :" + taskExecutor.maxThreads, null);
            } else {
                taskExecutor.activeCount.decrementAndGet();
                taskExecutor.pendingTasks.remove(managedTask);
            }
        }
    }

    /**
     * Logs only the status code and message; the response body is not read here.
     */
    @Override
    public final void onResult(Response response) {
        Log.d("Logger", "response code: " + response.code() + ". Response msg: " + response.message());
    }

    /**
     * ByteBuffer.wrap does not copy the array, so later writes to bytes show up in the returned
     * buffer.
     */
    @Override
    public final Object wrapBytes(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }

    /**
     * Counterpart of removeTask under the same lock. After shutdown (null pendingTasks) the task
     * is logged and not counted; otherwise the count rises by one and the task is added.
     */
    public final void addTask(ManagedTask managedTask) {
        TaskExecutor taskExecutor = (TaskExecutor) this.delegate;
        synchronized (taskExecutor.lock) {
            if (taskExecutor.pendingTasks == null) {
                Logger2.log(taskExecutor.logTag, "Executor shutdown already. Could not execute task: " + managedTask.threadName + ". #Threads in use :" + taskExecutor.activeCount + ". #Total threads :" + taskExecutor.maxThreads, null);
            } else {
                // Counting and adding happen together, so a matching removeTask call undoes both.
                taskExecutor.activeCount.incrementAndGet();
                taskExecutor.pendingTasks.add(managedTask);
            }
        }
    }

    /**
     * Processor entry point; it hands the pair of protocols to processMessage and returns its
     * result, which is false only after a protocol error.
     */
    @Override
    public final boolean processRequest(ThriftProtocol in, ThriftProtocol out) throws IOException, TException {
        return processMessage(in, out);
    }

    /**
     * The config argument is ignored. The transport is built with a fixed 1 and the delegate,
     * which must be of type u, as set up by the code-29 constructor.
     */
    @Override
    public final Transport createTransport(TransportConfig transportConfig) {
        return new TransportImpl(1, (android.support.v4.media.session.u) this.delegate);
    }

    /**
     * Fixes the role at 4 and keeps the interactor as the delegate.
     */
    public DiscoveryProcessor(Interactor interactor) {
        this.type = 4;
        this.delegate = interactor;
    }

    /**
     * Fixes the role at 11 and wraps the TextView in a new TextViewHelper. A null view throws
     * NullPointerException with a message, so no instance is returned.
     */
    public DiscoveryProcessor(TextView textView) {
        this.type = 11;
        if (textView != null) {
            this.delegate = new TextViewHelper(textView);
            return;
        }
        throw new NullPointerException("textView cannot be null");
    }

    /**
     * Fixes the role at 22 through the general constructor. addTask and removeTask rely on this
     * TaskExecutor delegate.
     */
    public DiscoveryProcessor(TaskExecutor executor) {
        this(22, executor);
    }
}
