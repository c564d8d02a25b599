/*
 * Adapts one object to many callback interfaces. Each instance holds a kind number and a target,
 * and each interface method casts the target to the type it needs; where one method serves several
 * roles, kind picks the behavior. The largest part is a Thrift request processor: handleInvocation
 * reads one message, dispatches it by method name to a ServiceHandler (kind 20) or, for any other
 * kind, to a RegistrarListener, writes the reply under the request's sequence id, and flushes the
 * output channel. The rest covers toolbar and action menus, a delayed menu hand-off on a shared
 * Handler, loader and fetcher factories, a billing proxy result, a pager step, and DLNA renderer
 * bookkeeping in DeviceManager's lists.
 */
package app.dlna.bridge;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.j2;
import androidx.recyclerview.widget.t1_2;
import androidx.viewpager2.widget.ViewPager2;

import accessibility.DispatchCallback;
import accessibility.ViewCallback;
import accessibility.ViewHolder;

import boundary.VerifyAbstractions;

import com.android.billingclient.api.ProxyBillingActivityV2;

import app.evvivia.ResultCallback;
import app.evvivia.FileLogger;
import app.evvivia.FirebaseEventLogger;

import app.cast.DeviceManager;
import app.cast.DiscoveryRequest;
import app.cast.DlnaRenderer;

import app.cymeren.client.EmptyStruct;
import app.cymeren.client.Device2;
import app.cymeren.client.DeviceServicePair;
import app.client.RegistrarListener;
import discovery.RemoteServicesFoundArgs;
import discovery.RemoteServicesLostArgs;
import discovery.ServiceAddedArgs;
import app.cymeren.client.ServiceDescription;
import discovery.ServiceHandler;
import app.cymeren.client.ServiceListener;
import discovery.ServiceRemovedArgs;
import discovery.UserInfo;

import events.EventSinkCallback;

import fields.TField;

import app.tasks.CompletionListener;
import app.tasks.DeviceCache;
import app.tasks.Listenable;

import inject.ContextProvider;

import insets.InsetsListener;

import app.install.InstalledPackageInfo;
import app.install.ListenableTask;
import install.InstallTask;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import loader.AssetFetcherFactory;
import loader.AssetLoader;
import loader.ByteConverter;
import loader.ContentUriLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;
import loader.UriFetcherFactory;

import menu.MenuBuilder;
import menu.MenuEntry;
import menu.MenuHost;
import menu.MenuPresenter;
import menu.MenuRunnable;

import okhttp3.Response;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocolException;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import pager.PagerAccessibilityProvider;

import pages.FragmentHost;

import accessibility.ViewCommand;

import protocol.ThriftProtocol;

import processing.EventLoop;

import schema.ServiceFields;

import app.channel.Channel;

import util.BillingUtils;
import util.ProtocolUtil;

import discovery.rpc.DiscoveryProcessor;

import ads.container.TMessage;

import worker.EncoderThread;

/**
 * An instance is only meaningful for the interface methods that match its kind and target. Calling
 * a method whose cast does not fit the target fails with a ClassCastException.
 */
public class DispatchAdapter
		implements android.support.v4.media.session.g_2, j2, MenuPresenter, ViewCallback, EventSinkCallback, CompletionListener, ResultCallback, EventLoop, androidx.activity.result.ActivityResultCallback, LoaderFactory, AssetFetcherFactory, ByteConverter, UriFetcherFactory, FragmentHost, ViewCommand, InsetsListener {
	/**
	 * Selects the branch in methods that switch on it, such as createLoader, the menu callbacks,
	 * toString and handleInvocation. Values that no switch names fall to each switch's default
	 * branch.
	 */
	public final int kind;
	/**
	 * Every method reads this as a different type: a factory, context provider, asset manager,
	 * toolbar, menu host, service handler and so on. It is not final, so it can be replaced after
	 * construction.
	 */
	public Object target;

	/**
	 * Pairs the behavior selector with the object that the matching interface methods cast and
	 * call.
	 */
	public DispatchAdapter(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Uses kind 10 and makes a DispatchCallback built around this adapter the target.
	 */
	public DispatchAdapter(Object target) {
		this.kind = 10;
		this.target = new DispatchCallback(this);
	}

	/**
	 * The factory's WebView provider goes through VerifyAbstractions.wrap with the boundary
	 * interface class, and the result is then cast back to that interface.
	 */
	@Override
	public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
		return (WebViewProviderBoundaryInterface) (VerifyAbstractions.wrap(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).createWebView(webView)));
	}

	@Override
	public final StaticsBoundaryInterface getStatics() {
		// Same wrapping as createWebView, applied to the statics object the factory returns.
		return (StaticsBoundaryInterface) (VerifyAbstractions.wrap(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getStatics()));
	}

	@Override
	public final String[] getFeatures() {
		// Returns the factory's feature array as it comes, with no copy or filtering.
		return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
	}

	/**
	 * Reads the package name from the context that the target supplies. A null name is turned into
	 * an immediate NullPointerException, so callers never receive null.
	 */
	@Override
	public final Object providePackageName() {
		String packageName = ((Context) ((ContextProvider) target).getContext()).getPackageName();
		if (packageName == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return packageName;
	}

	/**
	 * Kind 24 needs an AssetManager target; every other kind gets a ContentUriLoader that calls
	 * back into this adapter for its fetchers.
	 */
	@Override
	public final Loader createLoader(MultiLoaderFactory multiFactory) {
		switch (this.kind) {
			case 24:
				return new AssetLoader((AssetManager) target, this);
			default:
				return new ContentUriLoader(this);
		}
	}

	public ViewHolder getItemAt(int i) {
		return null;
	}

	public ViewHolder findItem(int i) {
		return null;
	}

	/**
	 * Matches openStream, which hands back a ByteArrayInputStream, so loaders built on this
	 * converter produce InputStream data.
	 */
	@Override
	public final Class getStreamType() {
		return InputStream.class;
	}

	/**
	 * Returns the target's metadata, or null when the remote call fails, so callers must handle a
	 * null result.
	 */
	@Override
	public final MediaMetadataCompat u() {
		try {
			return ((android.support.v4.media.session.e_2) target).u();
		} catch (RemoteException e) {
			// A RemoteException here means the remote side is gone. It is logged and swallowed
			// rather than propagated.
			Log.e("MediaControllerCompat", "Dead object in getMetadata.", e);
			return null;
		}
	}

	@Override
	public final boolean onMenuItemSelected(MenuBuilder menuKey, MenuItem menuItem) {
		// For kind 5, the item goes through the action menu view's menu, whose callback hands it to
		// the toolbar's own menu listeners first and to the window callback as the fallback.
		switch (this.kind) {
			case 5:
				return ((ActionMenuView) target).getMenu().performIdentifierAction(menuItem.getItemId(), 0);
			default:
				// Any other kind forwards to the toolbar's menu callback through the toolbar's menu.
				return ((Toolbar) target).getMenu().performIdentifierAction(menuItem.getItemId(), 0);
		}
	}

	@Override
	public final void onMenuModeChange(MenuBuilder menuKey) {
		switch (this.kind) {
			case 5:
				// The action menu view's menu tells its menu callback of the mode change.
				((androidx.appcompat.view.menu.MenuBuilder) ((ActionMenuView) target).getMenu()).changeMenuMode();
				return;
			default:
				// The toolbar callback is told of the change through the toolbar's menu, whether or
				// not the overflow menu shows.
				((androidx.appcompat.view.menu.MenuBuilder) ((Toolbar) target).getMenu()).changeMenuMode();
				return;
		}
	}

	/**
	 * Schedules the hand-off to the entry after the one owning menuKey. Pending work is cancelled
	 * first, then a MenuRunnable is posted 200 ms later under menuKey as its token, so j can
	 * cancel it.
	 */
	@Override
	public final void g(MenuBuilder menuKey, MenuItem menuRequest) {
		MenuHost menuHost = (MenuHost) target;
		Handler handler = menuHost.handler;
		// A null token clears every pending callback and message on the host's handler. This
		// happens even when menuKey is not found below.
		handler.removeCallbacksAndMessages(null);
		int size = menuHost.entries.size();
		int indexOf = -1;
		// Finds the entry by identity (==), not equals. The first match wins.
		for (int i = 0; i < size; i++) {
			if (menuKey == ((MenuEntry) menuHost.entries.get(i)).key) {
				indexOf = i;
				break;
			}
		}
		// An unknown menuKey schedules nothing. The earlier clearing still stands.
		if (indexOf == -1) {
			return;
		}
		MenuEntry menuEntry = null;
		// The following entry is passed when one exists. For the last entry, for example index 2
		// of 3 entries, the runnable gets null.
		if (indexOf + 1 < menuHost.entries.size()) {
			menuEntry = (MenuEntry) menuHost.entries.get(indexOf + 1);
		}
		MenuRunnable menuRunnable = new MenuRunnable(this, menuEntry, menuRequest, menuKey, 0);
		// Example: at uptime 10,000 ms the runnable is due at 10,200 ms.
		long uptimeMillis = SystemClock.uptimeMillis() + 200;
		// Posting with menuKey as token lets a later removeCallbacksAndMessages(menuKey) drop just
		// this runnable.
		menuHost.handler.postAtTime(menuRunnable, menuKey, uptimeMillis);
	}

	/**
	 * Cancels only work posted with this menuKey as token, such as the runnable g schedules.
	 */
	@Override
	public final void j(MenuBuilder menuKey, MenuItem menuItem) {
		((MenuHost) target).handler.removeCallbacksAndMessages(menuKey);
	}

	/**
	 * Starts a new EncoderThread on every call and reports success at once, without waiting for it
	 * or checking the result.
	 */
	@Override
	public final boolean startAsyncTask(String str) {
		new EncoderThread(str, 5).start();
		return true;
	}

	/**
	 * Waits for the install future and logs any failure. Neither exception reaches the caller.
	 */
	@Override
	public final void onComplete(Future future) {
		FileLogger.log("KRenderer", "launchInstallationPage results");
		try {
			// Blocks until the future finishes if it has not already. The result value is
			// discarded.
			future.get();
		} catch (ExecutionException e) {
			FileLogger.log("KRenderer", "installByASIN Execution exception " + e.toString() + " " + e.getLocalizedMessage());
			e.printStackTrace();
		} catch (InterruptedException e2) {
			FileLogger.log("KRenderer", "installByASIN InterruptedException" + e2.toString() + " " + e2.getLocalizedMessage());
			e2.printStackTrace();
		}
	}

	/**
	 * Builds a fetcher for one asset path and does not use the target.
	 */
	@Override
	public final com.bumptech.glide.load.data.j_2 createAssetFetcher(AssetManager assetManager, String str) {
		return new com.bumptech.glide.load.data.j_2(assetManager, str, 0);
	}

	@Override
	public final com.bumptech.glide.load.data.e_2 createContentFetcher(Uri uri) {
		// Needs a ContentResolver target. The trailing numeric argument is passed through as
		// given.
		return new com.bumptech.glide.load.data.a_2((ContentResolver) target, uri, 1);
	}

	@Override
	public final Object openStream(byte[] bytes) {
		// Wraps the byte array directly; the stream reads from that array.
		return new ByteArrayInputStream(bytes);
	}

	/**
	 * For example, if the view shows item 3, the target's pager is asked to smooth-scroll to item
	 * 4.
	 */
	@Override
	public final boolean scrollPager(View view) {
		ViewPager2 viewPager = (ViewPager2) view;
		PagerAccessibilityProvider pagerHost = (PagerAccessibilityProvider) target;
		// The pager moves to the next item only while user input is enabled. The method reports true in
		// every case.
		int nextItem = viewPager.getCurrentItem() + 1;
		ViewPager2 pager = pagerHost.viewPager;
		if (pager.isUserInputEnabled()) {
			pager.setCurrentItem(nextItem, true);
		}
		return true;
	}

	@Override
	public final void onResult(Response response) {
		// Only logs the HTTP status and message; the response body is not read.
		Log.d("RokuRenderer", "ROKU app launch request response code " + response.code() + ", response msg = " + response.message());
	}

	/**
	 * Relays the result of the alternative billing dialog to the activity's result receiver, logs
	 * a warning on any failure, and always finishes the proxy activity.
	 */
	@Override
	public final void onActivityResult(Object result) {
		ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
		androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
		Intent intent = activityResult.getData();
		// The billing response code comes from the returned intent. BillingUtils.parseResponse is
		// also handed a null intent when the dialog returned no data.
		int responseCode = BillingUtils.parseResponse(intent, "ProxyBillingActivityV2").responseCode;
		android.os.ResultReceiver receiver = BillingUtils.resultReceiver(proxyBillingActivityV2);
		// With no receiver the result is not delivered, but the warning and finish below still
		// run.
		if (receiver != null) {
			Bundle bundle = null;
			// Extras are forwarded only when an intent came back; otherwise the receiver gets a
			// null bundle.
			if (intent != null) {
				bundle = intent.getExtras();
			}
			receiver.send(responseCode, bundle);
		}
		// -1 is Activity.RESULT_OK. A warning is logged if either the activity result or the
		// billing code is not a success, e.g. resultCode 0 with responseCode 0.
		if (activityResult.getResultCode() != -1 || responseCode != 0) {
			BillingUtils.logWarning("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + activityResult.getResultCode() + " and billing's responseCode: " + responseCode);
		}
		// Runs on every path, so the proxy activity never stays open after the dialog returns.
		proxyBillingActivityV2.finish();
	}

	public boolean performAction(int i, int i2, Bundle bundle) {
		return false;
	}

	/**
	 * Only kind 27 treats the target as a fragment and appends it to the default text.
	 */
	@Override
	public final String toString() {
		switch (this.kind) {
			case 27:
				return super.toString() + "{fragment=" + (androidx.fragment.app.Fragment) target + "}";
			default:
				return super.toString();
		}
	}

	/**
	 * Both branches delegate to handleInvocation, which makes the real choice by kind.
	 */
	@Override
	public final boolean processRequest(ThriftProtocol inputProtocol, ThriftProtocol outputProtocol) throws IOException, TException {
		switch (this.kind) {
			case 20:
				return handleInvocation(inputProtocol, outputProtocol);
			default:
				return handleInvocation(inputProtocol, outputProtocol);
		}
	}

	/**
	 * For kind 20, reads one request and serves it with the ServiceHandler target. Returns true
	 * once a reply or an unknown-method error has been written, and false after a protocol error.
	 */
	public final boolean handleInvocation(ThriftProtocol connectionKey, ThriftProtocol connectionKey2) throws IOException, TException {
		switch (this.kind) {
			case 20:
				TMessage readMessageBegin = connectionKey.readMessageBegin();
				// Every reply and error below reuses this sequence id so the caller can match it
				// to its request.
				int seqId = readMessageBegin.seqid;
				try {
					// This call has no arguments; the EmptyStruct read consumes the argument
					// struct before the handler runs.
					if (readMessageBegin.name.equals("getFullDeviceInfo")) {
						new EmptyStruct(2).read(connectionKey);
						connectionKey.readMessageEnd();
						Device2 fullDeviceInfo = ((ServiceHandler) target).getFullDeviceInfo();
						connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "getFullDeviceInfo"));
						connectionKey2.writeStructBegin();
						// A null result is sent as a struct holding only the field stop, with no
						// device field.
						if (fullDeviceInfo != null) {
							connectionKey2.writeFieldBegin(ServiceFields.DEVICE_FIELD);
							fullDeviceInfo.write(connectionKey2);
							connectionKey2.writeFieldEnd();
						}
						connectionKey2.writeFieldStop();
						connectionKey2.writeStructEnd();
						connectionKey2.writeMessageEnd();
						Channel channel = (Channel) connectionKey2.transport;
						// Without this flush the reply may stay buffered in the channel and never
						// reach the peer.
						channel.flush();
					} else if (readMessageBegin.name.equals("registerUserListener")) {
						// Arguments: field 1 is a struct read as the listener, field 2 a bool
						// flag. Absent fields leave null and false.
						connectionKey.readStructBegin();
						ServiceListener serviceListener = null;
						boolean flag = false;
						while (true) {
							TField field = connectionKey.readFieldBegin();
							byte fieldType = field.type;
							// Field type 0 marks the end of the argument struct and ends the loop.
							// Any other type is one more field.
							if (fieldType != 0) {
								short fieldId = field.id;
								if (fieldId != 1) {
									if (fieldId != 2) {
										// Fields with an unexpected id, or a known id with the
										// wrong type, are skipped so the read position stays
										// aligned with the stream.
										ProtocolUtil.skip(connectionKey, fieldType);
									} else if (fieldType == 2) {
										flag = connectionKey.readBool();
									} else {
										ProtocolUtil.skip(connectionKey, fieldType);
									}
								} else if (fieldType == 12) {
									serviceListener = new ServiceListener();
									serviceListener.read(connectionKey);
								} else {
									ProtocolUtil.skip(connectionKey, fieldType);
								}
								connectionKey.readFieldEnd();
							} else {
								connectionKey.readStructEnd();
								connectionKey.readMessageEnd();
								// This struct becomes the reply body. It is created before the
								// handler runs and written after it.
								EmptyStruct callArgs = new EmptyStruct(3);
								((ServiceHandler) target).registerUserListener(serviceListener, flag);
								connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "registerUserListener"));
								callArgs.write(connectionKey2);
								connectionKey2.writeMessageEnd();
								Channel channel = (Channel) connectionKey2.transport;
								channel.flush();
								break;
							}
						}
					} else if (readMessageBegin.name.equals("deregisterUserListener")) {
						// Only field 1, a listener struct, is read. Anything else is skipped and
						// the listener may stay null.
						connectionKey.readStructBegin();
						ServiceListener serviceListener = null;
						while (true) {
							TField field = connectionKey.readFieldBegin();
							byte fieldType = field.type;
							if (fieldType != 0) {
								if (field.id != 1) {
									ProtocolUtil.skip(connectionKey, fieldType);
								} else if (fieldType == 12) {
									serviceListener = new ServiceListener();
									serviceListener.read(connectionKey);
								} else {
									ProtocolUtil.skip(connectionKey, fieldType);
								}
								connectionKey.readFieldEnd();
							} else {
								connectionKey.readStructEnd();
								connectionKey.readMessageEnd();
								EmptyStruct callArgs = new EmptyStruct(0);
								((ServiceHandler) target).deregisterUserListener(serviceListener);
								connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "deregisterUserListener"));
								callArgs.write(connectionKey2);
								connectionKey2.writeMessageEnd();
								Channel channel = (Channel) connectionKey2.transport;
								channel.flush();
								break;
							}
						}
					} else if (readMessageBegin.name.equals("getCurrentUserInfo")) {
						// Field 1 is a bool passed to the handler; it defaults to false when
						// absent.
						connectionKey.readStructBegin();
						boolean flag = false;
						while (true) {
							TField field = connectionKey.readFieldBegin();
							byte fieldType = field.type;
							if (fieldType != 0) {
								if (field.id != 1) {
									ProtocolUtil.skip(connectionKey, fieldType);
								} else if (fieldType == 2) {
									flag = connectionKey.readBool();
								} else {
									ProtocolUtil.skip(connectionKey, fieldType);
								}
								connectionKey.readFieldEnd();
							} else {
								connectionKey.readStructEnd();
								connectionKey.readMessageEnd();
								UserInfo currentUserInfo = ((ServiceHandler) target).getCurrentUserInfo(flag);
								connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "getCurrentUserInfo"));
								connectionKey2.writeStructBegin();
								// The user info is written inline. Each of name, email and id is
								// written only when non-null, so a user with only an id produces a
								// struct holding one field.
								if (currentUserInfo != null) {
									connectionKey2.writeFieldBegin(ServiceFields.USER_INFO_FIELD);
									connectionKey2.writeStructBegin();
									if (currentUserInfo.userName != null) {
										connectionKey2.writeFieldBegin(UserInfo.NAME_FIELD);
										connectionKey2.writeString(currentUserInfo.userName);
										connectionKey2.writeFieldEnd();
									}
									if (currentUserInfo.userEmail != null) {
										connectionKey2.writeFieldBegin(UserInfo.EMAIL_FIELD);
										connectionKey2.writeString(currentUserInfo.userEmail);
										connectionKey2.writeFieldEnd();
									}
									if (currentUserInfo.userId != null) {
										connectionKey2.writeFieldBegin(UserInfo.ID_FIELD);
										connectionKey2.writeString(currentUserInfo.userId);
										connectionKey2.writeFieldEnd();
									}
									connectionKey2.writeFieldStop();
									connectionKey2.writeStructEnd();
									connectionKey2.writeFieldEnd();
								}
								connectionKey2.writeFieldStop();
								connectionKey2.writeStructEnd();
								connectionKey2.writeMessageEnd();
								Channel channel = (Channel) connectionKey2.transport;
								channel.flush();
								break;
							}
						}
					} else if (readMessageBegin.name.equals("getLocalService")) {
						// Field 1 is a string service name, which stays null if missing or
						// mistyped.
						connectionKey.readStructBegin();
						String serviceName = null;
						while (true) {
							TField field = connectionKey.readFieldBegin();
							byte fieldType = field.type;
							if (fieldType != 0) {
								if (field.id != 1) {
									ProtocolUtil.skip(connectionKey, fieldType);
								} else if (fieldType == 11) {
									serviceName = connectionKey.readString();
								} else {
									ProtocolUtil.skip(connectionKey, fieldType);
								}
								connectionKey.readFieldEnd();
							} else {
								connectionKey.readStructEnd();
								connectionKey.readMessageEnd();
								ServiceDescription localService = ((ServiceHandler) target).getLocalService(serviceName);
								connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "getLocalService"));
								connectionKey2.writeStructBegin();
								if (localService != null) {
									connectionKey2.writeFieldBegin(ServiceFields.SERVICE_FIELD);
									localService.write(connectionKey2);
									connectionKey2.writeFieldEnd();
								}
								connectionKey2.writeFieldStop();
								connectionKey2.writeStructEnd();
								connectionKey2.writeMessageEnd();
								Channel channel = (Channel) connectionKey2.transport;
								channel.flush();
								break;
							}
						}
					} else if (readMessageBegin.name.equals("getDeviceServices")) {
						// No arguments; the result is written under its field only when non-null.
						new EmptyStruct(1).read(connectionKey);
						connectionKey.readMessageEnd();
						DeviceServicePair deviceServices = ((ServiceHandler) target).getDeviceServices();
						connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "getDeviceServices"));
						connectionKey2.writeStructBegin();
						if (deviceServices != null) {
							connectionKey2.writeFieldBegin(ServiceFields.DEVICE_SERVICES_FIELD);
							deviceServices.write(connectionKey2);
							connectionKey2.writeFieldEnd();
						}
						connectionKey2.writeFieldStop();
						connectionKey2.writeStructEnd();
						connectionKey2.writeMessageEnd();
						Channel channel = (Channel) connectionKey2.transport;
						channel.flush();
					} else if (readMessageBegin.name.equals("exchangeDeviceServices")) {
						// Field 1 is a device-services struct and field 2 a string. Either may
						// reach the handler as null.
						connectionKey.readStructBegin();
						DeviceServicePair deviceServicePair = null;
						String stringArg = null;
						while (true) {
							TField field = connectionKey.readFieldBegin();
							byte fieldType = field.type;
							if (fieldType != 0) {
								short fieldId = field.id;
								if (fieldId != 1) {
									if (fieldId != 2) {
										ProtocolUtil.skip(connectionKey, fieldType);
									} else if (fieldType == 11) {
										stringArg = connectionKey.readString();
									} else {
										ProtocolUtil.skip(connectionKey, fieldType);
									}
								} else if (fieldType == 12) {
									deviceServicePair = new DeviceServicePair();
									deviceServicePair.read(connectionKey);
								} else {
									ProtocolUtil.skip(connectionKey, fieldType);
								}
								connectionKey.readFieldEnd();
							} else {
								connectionKey.readStructEnd();
								connectionKey.readMessageEnd();
								DeviceServicePair exchangeDeviceServices = ((ServiceHandler) target).exchangeDeviceServices(deviceServicePair, stringArg);
								connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "exchangeDeviceServices"));
								connectionKey2.writeStructBegin();
								if (exchangeDeviceServices != null) {
									connectionKey2.writeFieldBegin(ServiceFields.EXCHANGE_FIELD);
									exchangeDeviceServices.write(connectionKey2);
									connectionKey2.writeFieldEnd();
								}
								connectionKey2.writeFieldStop();
								connectionKey2.writeStructEnd();
								connectionKey2.writeMessageEnd();
								Channel channel = (Channel) connectionKey2.transport;
								channel.flush();
								break;
							}
						}
					} else if (readMessageBegin.name.equals("getDeviceServicesBySid")) {
						// Field 1 is the string sid, passed through as null when absent.
						connectionKey.readStructBegin();
						String sid = null;
						while (true) {
							TField field = connectionKey.readFieldBegin();
							byte fieldType = field.type;
							if (fieldType != 0) {
								if (field.id != 1) {
									ProtocolUtil.skip(connectionKey, fieldType);
								} else if (fieldType == 11) {
									sid = connectionKey.readString();
								} else {
									ProtocolUtil.skip(connectionKey, fieldType);
								}
								connectionKey.readFieldEnd();
							} else {
								connectionKey.readStructEnd();
								connectionKey.readMessageEnd();
								DeviceServicePair deviceServicesBySid = ((ServiceHandler) target).getDeviceServicesBySid(sid);
								connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "getDeviceServicesBySid"));
								connectionKey2.writeStructBegin();
								if (deviceServicesBySid != null) {
									connectionKey2.writeFieldBegin(ServiceFields.SERVICES_BY_SID_FIELD);
									deviceServicesBySid.write(connectionKey2);
									connectionKey2.writeFieldEnd();
								}
								connectionKey2.writeFieldStop();
								connectionKey2.writeStructEnd();
								connectionKey2.writeMessageEnd();
								Channel channel = (Channel) connectionKey2.transport;
								channel.flush();
								break;
							}
						}
					} else if (readMessageBegin.name.equals("remoteServicesFound")) {
						// The args object reads the whole argument struct itself. Its three values
						// go to the handler and an empty reply follows.
						RemoteServicesFoundArgs remoteServicesFoundArgs = new RemoteServicesFoundArgs();
						remoteServicesFoundArgs.read(connectionKey);
						connectionKey.readMessageEnd();
						EmptyStruct callArgs = new EmptyStruct(4);
						((ServiceHandler) target).remoteServicesFound(remoteServicesFoundArgs.deviceId, remoteServicesFoundArgs.serviceId, remoteServicesFoundArgs.serviceType);
						connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "remoteServicesFound"));
						callArgs.write(connectionKey2);
						connectionKey2.writeMessageEnd();
						Channel channel = (Channel) connectionKey2.transport;
						channel.flush();
					} else if (readMessageBegin.name.equals("remoteServicesLost")) {
						RemoteServicesLostArgs remoteServicesLostArgs = new RemoteServicesLostArgs();
						remoteServicesLostArgs.read(connectionKey);
						connectionKey.readMessageEnd();
						EmptyStruct callArgs = new EmptyStruct(5);
						((ServiceHandler) target).remoteServicesLost(remoteServicesLostArgs.deviceId, remoteServicesLostArgs.serviceId, remoteServicesLostArgs.serviceType);
						connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "remoteServicesLost"));
						callArgs.write(connectionKey2);
						connectionKey2.writeMessageEnd();
						Channel channel = (Channel) connectionKey2.transport;
						channel.flush();
					} else if (readMessageBegin.name.equals("getDataExporterFor")) {
						// Field 1 is a string. A null handler result gives a reply with no
						// exporter field.
						connectionKey.readStructBegin();
						String stringArg = null;
						while (true) {
							TField field = connectionKey.readFieldBegin();
							byte fieldType = field.type;
							if (fieldType != 0) {
								if (field.id != 1) {
									ProtocolUtil.skip(connectionKey, fieldType);
								} else if (fieldType == 11) {
									stringArg = connectionKey.readString();
								} else {
									ProtocolUtil.skip(connectionKey, fieldType);
								}
								connectionKey.readFieldEnd();
							} else {
								connectionKey.readStructEnd();
								connectionKey.readMessageEnd();
								ServiceListener dataExporterFor = ((ServiceHandler) target).getDataExporterFor(stringArg);
								connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "getDataExporterFor"));
								connectionKey2.writeStructBegin();
								if (dataExporterFor != null) {
									connectionKey2.writeFieldBegin(ServiceFields.DATA_EXPORTER_FIELD);
									dataExporterFor.write(connectionKey2);
									connectionKey2.writeFieldEnd();
								}
								connectionKey2.writeFieldStop();
								connectionKey2.writeStructEnd();
								connectionKey2.writeMessageEnd();
								Channel channel = (Channel) connectionKey2.transport;
								channel.flush();
								break;
							}
						}
					} else {
						// Skips the unknown call's argument struct (type 12 is a struct, as in the
						// reads above) so the input stays aligned before the error is sent.
						ProtocolUtil.skip(connectionKey, (byte) 12);
						connectionKey.readMessageEnd();
						// Code 1 goes with the invalid-method message; the reply is sent as
						// message type 3, the same type the protocol-error path uses.
						TApplicationException tApplicationException = new TApplicationException(1, "Invalid method name: '" + readMessageBegin.name + "'");
						connectionKey2.writeMessageBegin(new TMessage((byte) 3, readMessageBegin.seqid, readMessageBegin.name));
						tApplicationException.write(connectionKey2.binary);
						connectionKey2.writeMessageEnd();
						Channel channel = (Channel) connectionKey2.transport;
						channel.flush();
					}
					return true;
				} catch (TProtocolException e) {
					// After a malformed argument, the message is closed and an application
					// exception carrying the parser's message is sent back under the same sequence
					// id.
					connectionKey.readMessageEnd();
					TApplicationException tApplicationException2 = new TApplicationException(7, e.getMessage());
					connectionKey2.writeMessageBegin(new TMessage((byte) 3, seqId, readMessageBegin.name));
					tApplicationException2.write(connectionKey2.binary);
					connectionKey2.writeMessageEnd();
					Channel channel = (Channel) connectionKey2.transport;
					channel.flush();
					// false tells the caller that this request failed at the protocol level,
					// unlike an unknown method, which still returns true.
					return false;
				}
			default:
				// Every kind other than 20 is served as a discovery callback with a
				// RegistrarListener target.
				return handleDiscoveryInvocation(connectionKey, connectionKey2);
		}
	}

	/**
	 * Same message pattern as handleInvocation, but only discoveryComplete and unknown names write
	 * anything back. The other calls end once the listener returns.
	 */
	private boolean handleDiscoveryInvocation(ThriftProtocol connectionKey, ThriftProtocol connectionKey2) throws IOException, TException {
		TMessage readMessageBegin = connectionKey.readMessageBegin();
		int seqId = readMessageBegin.seqid;
		try {
			// serviceAdded and serviceRemoved read their args, call the listener and send no
			// reply.
			if (readMessageBegin.name.equals("serviceAdded")) {
				ServiceAddedArgs serviceAddedArgs = new ServiceAddedArgs();
				serviceAddedArgs.read(connectionKey);
				connectionKey.readMessageEnd();
				((RegistrarListener) target).onServiceAdded(serviceAddedArgs.deviceId, serviceAddedArgs.serviceId, serviceAddedArgs.serviceType);
			} else if (readMessageBegin.name.equals("serviceRemoved")) {
				ServiceRemovedArgs serviceRemovedArgs = new ServiceRemovedArgs();
				serviceRemovedArgs.read(connectionKey);
				connectionKey.readMessageEnd();
				((RegistrarListener) target).onServiceRemoved(serviceRemovedArgs.deviceId, serviceRemovedArgs.serviceId, serviceRemovedArgs.serviceType);
			} else if (readMessageBegin.name.equals("searchComplete")) {
				// Reads an optional string in field 1, then calls the listener. No reply is
				// written.
				connectionKey.readStructBegin();
				String stringArg = null;
				while (true) {
					TField field = connectionKey.readFieldBegin();
					byte fieldType = field.type;
					if (fieldType == 0) {
						connectionKey.readStructEnd();
						connectionKey.readMessageEnd();
						((RegistrarListener) target).onSearchComplete(stringArg);
						break;
					}
					if (field.id != 1) {
						ProtocolUtil.skip(connectionKey, fieldType);
					} else if (fieldType == 11) {
						stringArg = connectionKey.readString();
					} else {
						ProtocolUtil.skip(connectionKey, fieldType);
					}
					connectionKey.readFieldEnd();
				}
			} else if (readMessageBegin.name.equals("discoveryComplete")) {
				connectionKey.readStructBegin();
				String stringArg = null;
				while (true) {
					TField field = connectionKey.readFieldBegin();
					byte fieldType = field.type;
					if (fieldType == 0) {
						connectionKey.readStructEnd();
						connectionKey.readMessageEnd();
						// Unlike searchComplete, this call answers with an empty struct once the
						// listener returns.
						EmptyStruct callArgs = new EmptyStruct(26);
						((RegistrarListener) target).onDiscoveryComplete(stringArg);
						connectionKey2.writeMessageBegin(new TMessage((byte) 2, seqId, "discoveryComplete"));
						callArgs.write(connectionKey2);
						connectionKey2.writeMessageEnd();
						Channel channel = (Channel) connectionKey2.transport;
						channel.flush();
						break;
					}
					if (field.id != 1) {
						ProtocolUtil.skip(connectionKey, fieldType);
					} else if (fieldType == 11) {
						stringArg = connectionKey.readString();
					} else {
						ProtocolUtil.skip(connectionKey, fieldType);
					}
					connectionKey.readFieldEnd();
				}
			} else {
				// Unknown names get the same skip and error reply as in handleInvocation.
				ProtocolUtil.skip(connectionKey, (byte) 12);
				connectionKey.readMessageEnd();
				TApplicationException tApplicationException = new TApplicationException(1, "Invalid method name: '" + readMessageBegin.name + "'");
				connectionKey2.writeMessageBegin(new TMessage((byte) 3, readMessageBegin.seqid, readMessageBegin.name));
				tApplicationException.write(connectionKey2.binary);
				connectionKey2.writeMessageEnd();
				Channel channel = (Channel) connectionKey2.transport;
				channel.flush();
			}
			return true;
		} catch (TProtocolException e) {
			// The protocol error is reported under the request's sequence id, and false is
			// returned.
			connectionKey.readMessageEnd();
			TApplicationException tApplicationException2 = new TApplicationException(7, e.getMessage());
			connectionKey2.writeMessageBegin(new TMessage((byte) 3, seqId, readMessageBegin.name));
			tApplicationException2.write(connectionKey2.binary);
			connectionKey2.writeMessageEnd();
			Channel channel = (Channel) connectionKey2.transport;
			channel.flush();
			return false;
		}
	}

	/**
	 * Registers a discovered install service as a renderer if its name is new, logs an analytics
	 * event, then submits an InstallTask on the service's executor and attaches a listener to the
	 * pending result.
	 */
	public final void onServiceDiscovered(InstalledPackageInfo installedPackageInfo) {
		String str = "com.example.dlnadmr.firetv.ios";
		Log.d("FlingController", "installServiceDiscovered with name " + installedPackageInfo.packageInfo.name + " and UDN " + installedPackageInfo.packageInfo.uuid);
		DeviceManager instance = DeviceManager.getInstance();
		String str2 = "DeviceManager";
		Log.d(str2, "ignoring fling device" + installedPackageInfo.packageInfo.name);
		// The loop compares each known renderer's friendly name with the service name, ignoring
		// case. A renderer is added only when the iterator runs out without a match.
		Iterator it = instance.otherDevices.iterator();
		// Add the device only when no known device already has this name
		do {
			if (!it.hasNext()) {
				DlnaRenderer dlnaRenderer = new DlnaRenderer(installedPackageInfo);
				instance.otherDevices.add(dlnaRenderer);
				break;
			}
		} while (!((DlnaRenderer) it.next()).friendlyName.equalsIgnoreCase(installedPackageInfo.packageInfo.name));
		// The service name is used as both key and value of the single bundle entry.
		Bundle bundle = new Bundle();
		String name = installedPackageInfo.packageInfo.name;
		bundle.putString(name, name);
		FirebaseEventLogger.logEvent(bundle, 2);
		// The fixed string and the flag 0 are passed to the request as they stand.
		DiscoveryRequest discoveryRequest = new DiscoveryRequest(installedPackageInfo, str, 0);
		// Submission returns without waiting. The cast assumes the executor returns a Listenable,
		// which is then treated as a ListenableTask.
		Listenable pendingResult = (Listenable) installedPackageInfo.executor.submit(new InstallTask(installedPackageInfo, discoveryRequest, "Cannot get installed package version from remote install service", 0));
		t1_2 listener = new t1_2(this, installedPackageInfo, 1);
		((ListenableTask) pendingResult).setListener(listener);
	}

	/**
	 * Detaches a lost install service from every renderer that uses it, in both the full and the
	 * ready lists. Renderers whose alias is FireTVFling are removed outright; all others keep
	 * their place and just lose the service.
	 */
	public static void removeFlingDevices(InstalledPackageInfo installedPackageInfo) {
		Log.d("FlingController", "installServiceLost with name " + installedPackageInfo.packageInfo.name + " and UDN " + installedPackageInfo.packageInfo.uuid);
		DeviceManager instance = DeviceManager.getInstance();
		// With a null service name nothing is matched and both lists stay as they are.
		if (installedPackageInfo.packageInfo.name != null) {
			ArrayList arrayList = new ArrayList();
			// Both lists are read and changed under the manager's lock, so other code that holds
			// the same lock sees each pass complete.
			synchronized (instance.lock) {
				for (DlnaRenderer dlnaRenderer : (ArrayList<DlnaRenderer>) instance.allDevices) {
					DeviceCache deviceCache = dlnaRenderer.remoteInstallService;
					if (deviceCache != null) {
						String serviceName = ((InstalledPackageInfo) deviceCache).packageInfo.name;
						// Names are compared ignoring case, and a renderer whose service has no
						// name is never matched.
						if (serviceName != null && serviceName.equalsIgnoreCase(installedPackageInfo.packageInfo.name)) {
							if (dlnaRenderer.alias.equalsIgnoreCase("FireTVFling")) {
								arrayList.add(dlnaRenderer);
							} else {
								// Other matching renderers stay listed but lose their install
								// service, so the next lost event skips them.
								dlnaRenderer.remoteInstallService = null;
							}
						}
					}
				}
				// Removal happens after the loop because removing from an ArrayList while
				// iterating it with for-each throws ConcurrentModificationException.
				Iterator it = arrayList.iterator();
				while (it.hasNext()) {
					instance.allDevices.remove((DlnaRenderer) it.next());
				}
				// The same list is reused to collect removals from the ready list.
				arrayList.clear();
				for (DlnaRenderer dlnaRenderer2 : (ArrayList<DlnaRenderer>) instance.readyDevices) {
					DeviceCache deviceCache2 = dlnaRenderer2.remoteInstallService;
					if (deviceCache2 != null) {
						String serviceName2 = ((InstalledPackageInfo) deviceCache2).packageInfo.name;
						if (serviceName2 != null && serviceName2.equalsIgnoreCase(installedPackageInfo.packageInfo.name)) {
							if (dlnaRenderer2.alias.equalsIgnoreCase("FireTVFling")) {
								arrayList.add(dlnaRenderer2);
							} else {
								dlnaRenderer2.remoteInstallService = null;
							}
						}
					}
				}
				Iterator it2 = arrayList.iterator();
				while (it2.hasNext()) {
					instance.readyDevices.remove((DlnaRenderer) it2.next());
				}
			}
		}
	}
}
