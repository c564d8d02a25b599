/*
 * Adapts one object to many callback interfaces: owner and payload are the two values a callback
 * captured, and kind picks the branch only in onComplete, handleFetchResult and runBatch. It
 * covers the in-app review flow, recording and retrying Remote Config fetches, pending request
 * cleanup, forwarding app state to two listeners, bridging a job to a future, batched event-store
 * writes, cast receiver status and animator cancellation. Each method casts owner and payload to
 * the types its role needs, so an instance must be invoked only through the interface it was built
 * for.
 */
package app.evvivia;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.q1_2;
import androidx.fragment.app.t0_2;

import app.cast.CastManager;
import app.cast.StatusListener;
import app.cast.DlnaRenderer;

import evvivia.ui.toolbar.RendererListFragment;

import adapters.CompletionForwarder;

import callbacks.RendererCallback;

import com.connectsdk.service.webos.lgcast.common.utils.ProgressUtil;
import com.connectsdk.service.webos.lgcast.common.utils.TimerUtil;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import coroutines.AsyncJob;
import coroutines.JobImpl;

import eventstore.ClientHealthRecorder;
import eventstore.SQLiteEventStore;

import eventtypes.DropReason;

import fetch.ConfigMetadata;
import fetch.FetchHandler;
import fetch.RealtimeConnection;

import futures.Completer;
import futures.FutureResolver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Map;

import messaging.IntentServiceBase;
import messaging.PendingRequests;

import review.ReviewClient;

import reviewinfo.ReviewResultReceiver;
import reviewinfo.ReviewToken;
import reviewinfo.ReviewTokenImpl;

import signals.CancelListener;

import state.AppState;
import state.StateListener;

import sync.CriticalSection;

import tasks.AsyncResult;
import tasks.AsyncResultImpl;
import tasks.CompletionListener;
import tasks.ResultContinuation;
import tasks.ResultSource;

import taskutil.TaskUtils;

import upload.TaskStep;
import upload.Uploader;

public final class MultiCallback implements CompletionListener, CancelListener, FutureResolver, StatusListener, TimerUtil.TimerListener
		, CriticalSection
		, StateListener
		, ResultContinuation
{

	public final int kind;
	public final Object owner;
	public final Object payload;

	public MultiCallback(Object owner, Object payload, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.payload = payload;
	}

	/**
	 * Kind 0: on success, a no-op token completes at once with null; otherwise the review dialog
	 * activity is started and its result receiver completes the task. Either way,
	 * ReviewFlowListener logs the end. A failed token request is only logged.
	 */
	@Override
	public void onComplete(AsyncResult task) {
		switch (kind) {
			case 0:
			ReviewClient reviewClient = (ReviewClient) owner;
			Activity activity = (Activity) payload;
			if (task.isSuccessful()) {
				ReviewToken reviewToken = (ReviewToken) task.getResult();
				ReviewTokenImpl token = (ReviewTokenImpl) reviewToken;
				AsyncResultImpl flowTask;
				if (token.isNoOp) {
					flowTask = TaskUtils.forResult(null);
				} else {
					// Shows the review flow and completes once the result receiver reports back.
					Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
					intent.putExtra("confirmation_intent", token.pendingIntent);
					intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
					ResultSource resultSource = new ResultSource();
					intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) reviewClient.handler, resultSource));
					activity.startActivity(intent);
					flowTask = resultSource.task;
				}
				flowTask.addOnCompleteListener(new ReviewFlowListener());
			} else {
				FileLogger.log("GoogleAppstoreReview", "review error " + task.getException().toString());
			}
			break;
			// Any kind other than 0 finishes the payload intent on the owning IntentServiceBase.
			default:
				IntentServiceBase host = (IntentServiceBase) owner;
				Intent nextActivityIntent = (Intent) payload;
				host.finishIntent(nextActivityIntent);
		}

	}

	/**
	 * Forwards to owner, then to payload; if the first throws, the second is not called.
	 */
	@Override
	public void forwardEvent(AppState appState) {
		StateListener listener1 = (StateListener) owner;
		StateListener listener2 = (StateListener) payload;
		listener1.forwardEvent(appState);
		listener2.forwardEvent(appState);
	}

	@Override
	public Object handleFetchResult(AsyncResult task) {
		switch (kind) {
			// Removes the namespace under the PendingRequests monitor and returns the task
			// unchanged, so callers still see its success or failure.
			case 8:
			PendingRequests that = (PendingRequests) owner;
			String namespace = (String) payload;
			synchronized (that) {
				that.requests.remove(namespace);
				return task;
			}
			// Example outcomes: success stores status -1 and the payload's time, a throttled
			// failure stores 2, and any other failure stores 1. A failure with no exception stores
			// nothing.
			case 9:
			FetchHandler that1 = (FetchHandler) owner;
			Date fetchTime = (Date) payload;
			if (task.isSuccessful()) {
				ConfigMetadata storageCommunicator = that1.metadata;
				synchronized (storageCommunicator.lock) {
					// The stored time is the Date passed in as payload, not the time the task
					// completed.
					storageCommunicator.prefs.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
				}
			} else {


				Exception exceptionToGet = task.getException();
				if (exceptionToGet != null) {
					if (exceptionToGet instanceof FirebaseRemoteConfigFetchThrottledException) {
						ConfigMetadata storageCommunicator = that1.metadata;
						synchronized (storageCommunicator.lock) {
							storageCommunicator.prefs.edit().putInt("last_fetch_status", 2).apply();
						}
					} else {
						ConfigMetadata storageCommunicator2 = that1.metadata;
						synchronized (storageCommunicator2.lock) {
							storageCommunicator2.prefs.edit().putInt("last_fetch_status", 1).apply();
						}
					}
				}
			}
			return task;
			// Passes zero seconds as the expiration, together with the payload's custom headers.
			case 10:
			FetchHandler _that = (FetchHandler) owner;
			Map<String, String> customHeaders = (Map<String, String>) payload;
			long defaultExpirationInSeconds = 0L;
			return _that.fetchIfExpired(defaultExpirationInSeconds, task, customHeaders);
			default:
				return fetchWithRetry();
		}
	}

	@Override
	public Object toListenableFuture(Completer completer) {
		// Forwards the job's completion to the completer through CompletionForwarder and returns
		// payload immediately.
		final AsyncJob $this$asListenableFuture = (AsyncJob) owner;
		final Object defaultValue = payload;
		CompletionForwarder callback = new CompletionForwarder(completer, $this$asListenableFuture, 0);
		((JobImpl) $this$asListenableFuture).invokeOnCompletion(false, true, callback);
		return defaultValue;
	}

	@Override
	public Object runBatch() {
		switch (kind) {
			// Default kind: records each event id as dropped with INVALID_PAYLOD, carrying its
			// delivery-attempt count.
			default:
			Uploader dbPublisher = (Uploader) owner;
			Map<String, Integer> eventIdToDeliveryAttempts = (Map<String, Integer>) payload;
			dbPublisher.getClass();
			for (Map.Entry<String, Integer> entry : eventIdToDeliveryAttempts.entrySet()) {
				final ClientHealthRecorder eventDao = dbPublisher.metricsStore;  // Track events with invalid payload errors.
				long numDeliveryAttempts = entry.getValue();
				DropReason errorType = DropReason.INVALID_PAYLOD;
				final TaskStep persistedEvent = new TaskStep(numDeliveryAttempts, entry.getKey(), errorType);
				((SQLiteEventStore) eventDao).record(persistedEvent);
			}
			return null;
			case 5:
			Uploader dbPublisher2 = (Uploader) owner;
			Iterable<Long> eventIdsToDelete = (Iterable<Long>) payload;
			SQLiteEventStore eventDao1 = (SQLiteEventStore) dbPublisher2.eventStore;
			eventDao1.getClass();
			// An empty id collection is skipped, so no DELETE with an empty IN list is ever
			// compiled.
			if (eventIdsToDelete.iterator().hasNext()) {
				String eventIds = SQLiteEventStore.toIdList(eventIdsToDelete);
				String query = "DELETE FROM events WHERE _id in " + eventIds;
				SQLiteStatement statement = eventDao1.getDatabase().compileStatement(query);
				statement.execute();
			}
			return null;

		}

	}


	@Override
	public void onStatus(int appStatus) {
		RendererListFragment that = (RendererListFragment) owner;
		DlnaRenderer renderer = (DlnaRenderer) payload;
		FileLogger.log(that.logTag, "ReceiverAppStatusCallback on" + renderer.friendlyName + ", status=" + appStatus
				+ "isAdded()" + that.isAdded() + "isDetached" + that.isDetached());
		// Acts only while the fragment is added and not detached; otherwise the status is only
		// logged.
		if (!that.isDetached() && that.isAdded()) {
			try {
				if (appStatus == 3) {
					CastManager.getInstance().currentRenderer = renderer;
					renderer.connect(new RendererCallback(8));
				} else if (appStatus == 2) {
					that.selectRenderer(renderer);
				} else if (appStatus == 0) {
					FileLogger.log(that.logTag, "setting cur device RECEIVER_APP_OK");
					CurrentDevice.set(renderer);
				} else if (1 == appStatus) {
					that.selectRenderer(renderer);
					FileLogger.log(that.logTag, "setting cur device RECEIVER_APP_OPTIONAL");
					CurrentDevice.set(renderer);
				}
				// Reached for every status, including values none of the branches handle, so the
				// shared status is updated and the dialog dismissed each time.
				CurrentDevice.appStatus.update(appStatus);
				that.dismiss();
			} catch (IllegalStateException e) {
				FileLogger.log(that.logTag, e.toString());
			}
		}
	}

	@Override
	public void onCancel() {
		// Animator.end jumps the animation to its end values.
		Animator animator = (Animator) owner;
		q1_2 operation = (q1_2) payload;
		animator.end();
		if (t0_2.I(2)) {
			Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
		}
	}

	/**
	 * Opens one realtime connection. A failed backend task becomes an IOException that is logged,
	 * while a successful one marks the connection in progress and reads the response code. A 200
	 * resets retries to 8, clears the backoff and listens on the stream. The finally block always
	 * closes the connection and clears inProgress before deciding whether to retry.
	 */
	private AsyncResultImpl fetchWithRetry() {
		RealtimeConnection that = (RealtimeConnection) owner;
		AsyncResult backendFetchTask = (AsyncResult) payload;
		HttpURLConnection httpURLConnection = null;
		Integer httpStatus = null;
		try {
			if (!backendFetchTask.isSuccessful()) {
				IOException firstError = new IOException(backendFetchTask.getException());
				throw firstError;
			} else {
				synchronized (that) {
					that.inProgress = true;
				}
				httpURLConnection = (HttpURLConnection) backendFetchTask.getResult();
				httpStatus = httpURLConnection.getResponseCode();
				if (httpStatus == 200) {
					synchronized (that) {
						that.retries = 8;
					}
					that.metadata.setBackoff(0, ConfigMetadata.NO_BACKOFF);
					that.openStream(httpURLConnection).listen();
				}
			}
		} catch (IOException ex) {
			Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", ex);
		} finally {
			RealtimeConnection.closeConnection(httpURLConnection);
			synchronized (that) {
				that.inProgress = false;
			}
			// Example: an exception before any response code leaves httpStatus null, so the
			// attempt counts as retriable, the backoff is advanced from now and a retry is
			// scheduled.
			boolean isRetriable = httpStatus == null || RealtimeConnection.isRetriable(httpStatus);
			if (isRetriable) {
				that.clock.getClass();
				long retryMillis = System.currentTimeMillis();
				that.updateBackoff(new Date(retryMillis));
			}
			// A 200 also schedules another connection, whether or not isRetriable treats it as
			// retriable.
			if (isRetriable || httpStatus == 200) {
				that.scheduleRetry();
			} else {
				// When the status is 403, this message is replaced with the text read from the
				// error stream before onFetchError runs.
				String errorMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", httpStatus);
				if (httpStatus == 403) {
					errorMessage = RealtimeConnection.readErrorStream(httpURLConnection.getErrorStream());
				}
				int finalHttpStatus = httpStatus;
				FirebaseRemoteConfigServerException cause = new FirebaseRemoteConfigServerException(finalHttpStatus, errorMessage, 0);
				that.onFetchError();
			}
		}
		// Returns an already completed task with a null result in every case.
		return TaskUtils.forResult(null);
	}



	@Override
	public void onTime() {
		ProgressUtil.e((ProgressUtil) owner, (ProgressUtil.DismissListener) payload);
	}
}
