/*
 * Bundles several unrelated helpers in one class: the constructor used fixes kind and what
 * primary, secondary and flag hold, and each method casts those fields to the types its role
 * expects. The roles are a weak request set with a pending list, a lock guarding a lazily made
 * ActivityTracker or listener queue, a Switchable list, a logger cache over one shared queue, an
 * operation-queue result listener, a one-byte lookahead over a Thrift transport, an index joiner,
 * and a Remote Config fetch-and-activate chain. A method called on an instance built for another
 * role fails on those casts.
 */
package app.evvivia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.emoji2.text.u;

import adsconfig.PurchaseEventListener;

import adsutil.AdsLog;

import ads.ActivityListener;
import ads.ActivityTracker;
import ads.ActivityWatcher;
import ads.DefaultState;
import ads.Flag;
import ads.Flags;
import ads.HandlerRequest;
import ads.HandlerResponse;
import ads.OperationQueue;
import ads.RequestHandler;
import ads.ResultListener;
import ads.Switchable;
import ads.TaskRunnable;
import ads.TrackedOperation;

import common.Element;
import common.IndexVisitor;
import common.Node;
import common.SettingsTask;

import config.ActivateContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import exec.DirectExecutor;

import executors.BackgroundExecutors;

import fetch.FetchHandler;


import logging.EventLogger;
import logging.LoggerSource;

import logqueue.QueuedLogger;

import protocol.ThriftProtocol;

import request.LoadRequest;

import steps.ContinuationStep;

import com.google.android.gms.tasks.Task;
import tasks.QueuedListener;

import taskutil.TaskUtils;

import app.channel.Channel;

import upload.TaskStep;

import util.Snapshots;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.thrift.transport.TTransportException;

/**
 * Shared holder for several small helpers; {@code kind} selects which one an instance is
 * and how {@code primary}, {@code secondary} and {@code flag} are used.
 */
public final class AppStateManager implements ResultListener, RequestHandler, IndexVisitor, LoggerSource {

	public static AppStateManager instance;

	/**
	 * Set once by the constructor: 4, 3, 9 or 8 from the typed ones, and any value from the int
	 * one. After construction only toString reads it.
	 */
	public final int kind;
	/**
	 * Its meaning depends on the role: paused for requests, byte buffered for the lookahead, first
	 * index for visit, loop running for dispatchAll, registered for registerLifecycle, and
	 * flush-after-recording for the operation callbacks.
	 */
	public boolean flag;
	public Object primary;
	public Object secondary;
	/** Remote Config set-up: whether the fetched config was activated (ConfigCompleteListener sets it). */
	public boolean enabled;

	public AppStateManager(OperationQueue operationQueue, TrackedOperation operation, boolean flushOnDone) {
		this.kind = 4;
		this.primary = operationQueue;
		this.secondary = operation;
		this.flag = flushOnDone;
	}

	public AppStateManager(Context context) {
		this.kind = 3;
		Executor executor = BackgroundExecutors.DEFAULT;
		this.secondary = executor;
		executor.execute(new TaskRunnable(this, context, 7));
	}

	/**
	 * Kinds 1, 2, 3, 5, 7 and 10 only set fields; any other value, 4, 8 and 9 included, takes the
	 * default branch and starts Remote Config work.
	 */
	public AppStateManager(int kind) {
		this.kind = kind;
		switch (kind) {
			case 1:
				// Weakly held, so a request that nothing else references can drop out; paused
				// requests are also held strongly in the list.
				primary = Collections.newSetFromMap(new WeakHashMap<>());
				secondary = new ArrayList<>();
				break;
			case 2:
				primary = new Object();
				secondary = null;
				flag = false;
				break;
			case 3:
				secondary = BackgroundExecutors.DEFAULT;
				break;
			case 5:
				primary = new ArrayList<>();
				secondary = DefaultState.INITIAL;
				flag = false;
				break;
			case 7:
				primary = new Object();
				break;
			case 10:
				flag = false;
				primary = new HashMap<>();
				secondary = new LinkedBlockingQueue<>();
				break;
			default: {
				flag = false;
				primary = FirebaseRemoteConfig.getInstance();
				u settingsBuilder = new u(4);
				settingsBuilder.b = 3600L;
				u settings = new u(settingsBuilder);
				secondary = settings;
				FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) primary;
				Executor configExecutor = remoteConfig.executor;
				// The returned task is discarded, so the fetch chain below does not wait for these
				// settings to be applied.
				TaskUtils.call(new SettingsTask(remoteConfig, settings, 2), configExecutor);
				FirebaseRemoteConfig activeConfig = (FirebaseRemoteConfig) primary;
				FetchHandler fetchHandler = activeConfig.fetchHandler;
				long minimumFetchInterval = fetchHandler.metadata.prefs.getLong("minimum_fetch_interval_in_seconds",
						FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL);
				// A new map, so adding the fetch-type header leaves the handler's own custom
				// headers unchanged.
				HashMap headers = new HashMap<>(fetchHandler.customHeaders);
				headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
				// continueWithTask runs the fetch step whatever the stored-config task did, while
				// each onSuccessTask step is skipped after a failure, so the complete listener
				// receives the first failure.
				fetchHandler.fetchedConfigs.get()
						.continueWithTask(fetchHandler.executor, new TaskStep(fetchHandler, minimumFetchInterval, headers))
						.onSuccessTask(DirectExecutor.INSTANCE, new ContinuationStep(12))
						.onSuccessTask(activeConfig.executor, new ActivateContinuation(activeConfig))
						.addOnCompleteListener(new ConfigCompleteListener(0, this));
				break;
			}
		}
	}

	public AppStateManager(ThriftProtocol reader) {
		this.kind = 9;
		this.secondary = reader;
		this.primary = new byte[1];
	}

	public AppStateManager(Node node, StringBuilder builder) {
		this.kind = 8;
		this.secondary = node;
		this.primary = builder;
		this.flag = true;
	}

	/**
	 * Example: indices 2, 5 and 7 leave "2, 5, 7" appended to the builder; the element itself is
	 * ignored.
	 */
	@Override
	public final void visit(Element element, int index) {
		// The first index is written without a separator.
		if (flag) {
			flag = false;
		} else {
			((StringBuilder) primary).append(", ");
		}
		((StringBuilder) primary).append(index);
	}

	/**
	 * Synchronized so concurrent calls for one name get the same cached logger; each new logger
	 * shares this instance's queue and flag.
	 */
	@Override
	public final synchronized EventLogger getLogger(String name) {
		QueuedLogger logger = (QueuedLogger) ((Map) primary).get(name);
		if (logger == null) {
			logger = new QueuedLogger(name, (LinkedBlockingQueue) secondary, flag);
			((Map) primary).put(name, logger);
		}
		return logger;
	}

	@Override
	public final void onSuccess(Object result) {
		TrackedOperation operation = (TrackedOperation) secondary;
		operation.setSucceeded(true);
		((OperationQueue) primary).add(operation);
		if (flag) {
			((OperationQueue) primary).flush();
		}
	}

	@Override
	public final HandlerResponse handle(HandlerRequest request) {
		throw null;
	}

	public final void clear() {
		((Map) primary).clear();
		((LinkedBlockingQueue) secondary).clear();
	}

	/**
	 * Returns true for null. Otherwise it returns true only if the request was in the set or the
	 * pending list, and only then is the request cleared.
	 */
	public final boolean removeRequest(LoadRequest request) {
		if (request == null) {
			return true;
		}
		boolean removed = false;
		removed = ((Set) primary).remove(request);

		// The list removal comes first so it always runs; written the other way round, || would
		// skip it whenever the set removal succeeded.
		removed =
				((List) secondary).remove(request)
						|| removed;

		if (removed) {
			request.clear();
		}
		return removed;
	}

	/** Returns the buffered byte, reading it from the transport first if none is buffered. */
	public final byte peekByte() throws TTransportException {
		// Example: peekByte reads X and keeps it, a second peekByte returns X without reading, and
		// readByte then returns X and clears the flag so the next read goes to the transport.
		if (!flag) {
			((Channel) ((ThriftProtocol) secondary).transport).readAll((byte[]) primary, 1);
		}
		flag = true;
		return ((byte[]) primary)[0];
	}

	/** Returns a buffered byte if there is one, otherwise reads the next byte from the transport. */
	public final byte readByte() throws TTransportException {
		if (flag) {
			flag = false;
		} else {
			((Channel) ((ThriftProtocol) secondary).transport).readAll((byte[]) primary, 1);
		}
		return ((byte[]) primary)[0];
	}

	@Override
	public final void onFailure(Throwable e) {
		TrackedOperation operation = (TrackedOperation) secondary;
		// Only a pending operation is recorded; otherwise nothing is queued or flushed.
		if (operation.isPending()) {
			OperationQueue operationQueue = (OperationQueue) primary;
			operation.setError(e);
			operation.setSucceeded(false);
			operationQueue.add(operation);
			if (flag) {
				((OperationQueue) primary).flush();
			}
		}
	}

	public final void flushRequests() {
		for (LoadRequest request : (ArrayList<LoadRequest>) Snapshots.copyOf((Set) primary)) {
			// Complete or already cleared requests are left alone. Others are cleared, then begun
			// at once unless paused, in which case they are parked in the pending list.
			if (request.isComplete() || request.isCleared()) {
				continue;
			}
			request.clear();
			// While paused, cleared requests are kept to be started again later.
			if (!flag)
				request.begin();
			else
				((List) secondary).add(request);
		}
	}

	public final void resetRequests() {

		flag = false;

		for (LoadRequest request : (ArrayList<LoadRequest>) Snapshots.copyOf((Set) primary)) {
			// Requests cleared by flushRequests are neither complete nor running, so they are
			// begun here; the pending list can then be emptied because those requests are still in
			// the set.
			if (request.isComplete() || request.isRunning()) {
				continue;
			}

			request.begin();
		}
		((List) secondary).clear();
	}

	public final Activity getCurrentActivity() {
		Activity activity;
		synchronized (primary) {
			ActivityTracker tracker = (ActivityTracker) secondary;
			if (tracker == null) {
				return null;
			}
			activity = tracker.currentActivity;
		}
		return activity;
	}

	public final void enqueue(QueuedListener listener) {
		synchronized (primary) {
			if ((Queue) secondary == null) {
				secondary = new ArrayDeque<>();
			}
			((Queue) secondary).add(listener);
		}
	}

	public final void dispatchAll(Task result) {
		synchronized (primary) {
			// flag marks a loop in progress: a call made meanwhile returns at once, and its
			// listeners are drained by the running loop.
			if ((Queue) secondary == null || flag) {
				return;
			}
			flag = true;
		}
		while (true) {
			QueuedListener listener;
			synchronized (primary) {
				// flag is cleared in the same locked step that finds the queue empty, so no call
				// is turned away while a listener is still queued.
				listener = (QueuedListener) ((Queue) secondary).poll();
				if (listener == null) {
					flag = false;
					return;
				}
			}
			// Listeners run outside the lock, so other threads can enqueue while one runs.
			listener.dispatch(result);
		}
	}

	public final void addListener(ActivityListener listener) {
		synchronized (primary) {
			if ((ActivityTracker) secondary == null) {
				secondary = new ActivityTracker();
			}
			ActivityTracker tracker = (ActivityTracker) secondary;
			synchronized (tracker.lock) {
				tracker.listeners.add(listener);
			}
		}
	}

	public final void registerLifecycle(Context context) {
		synchronized (primary) {
			// flag marks a completed registration; the failed-cast return leaves it unset, so a
			// later call can try again.
			if (!flag) {
				Context applicationContext = context.getApplicationContext();
				if (applicationContext == null) {
					applicationContext = context;
				}
				Application application;
				if (applicationContext instanceof Application) {
					application = (Application) applicationContext;
				} else {
					application = null;
				}
				if (application == null) {
					AdsLog.error("Can not cast Context to Application");
					return;
				}
				if ((ActivityTracker) secondary == null) {
					secondary = new ActivityTracker();
				}
				ActivityTracker tracker = (ActivityTracker) secondary;
				// The tracker may already exist from addListener; its own registered flag keeps it
				// from being registered with the application twice.
				if (!tracker.registered) {
					application.registerActivityLifecycleCallbacks(tracker);
					if (context instanceof Activity) {
						tracker.setActivity((Activity) context);
					}
					tracker.application = application;
					Flag delayFlag = Flags.ACTIVITY_TRACKER_DELAY;
					tracker.configuredDelay = (Long) PurchaseEventListener.shared.flags.read(delayFlag);
					tracker.registered = true;
				}
				flag = true;
			}
		}
	}

	public final void resetAll() {
		Iterator iterator = ((List) primary).iterator();
		while (iterator.hasNext()) {
			((Switchable) iterator.next()).enabled = false;
		}
	}

	public final void removeListener(ActivityWatcher watcher) {
		synchronized (primary) {
			ActivityTracker tracker = (ActivityTracker) secondary;
			if (tracker == null) {
				return;
			}
			synchronized (tracker.lock) {
				tracker.listeners.remove(watcher);
			}
		}
	}

	@Override
	public final String toString() {
		// Only kind 1 adds its request count and paused state to the default text.
		switch (kind) {
			case 1:
				return super.toString()
						+ "{numRequests="
						+ ((Set) primary).size()
						+ ", isPaused="
						+ flag
						+ "}";
			default:
				return super.toString();
		}
	}
}
