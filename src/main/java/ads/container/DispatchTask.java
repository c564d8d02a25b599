/*
 * Runs one of many deferred actions chosen by the _type code, with the three Object slots cast to
 * whatever that case needs, so a caller must pair each type with the matching argument types or
 * the run fails with ClassCastException. Cases cover player analytics events, ad ping logging and
 * buffering, web view scripts, ad request loading, measurement setup and network response
 * delivery. Any type without its own case, including negative codes and codes above 11, takes the
 * default branch.
 */
package ads.container;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.util.client.zzp;
import com.google.android.gms.internal.ads.zzaqz;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class DispatchTask implements Runnable
{
    public final Object _instance;
    public final Object _action;
    public final Object _interceptor;
    public final int _type;

    public DispatchTask(final Object instance, final Object action, final Object interceptor, final int type) {
        this._type = type;
        this._instance = instance;
        this._action = action;
        this._interceptor = interceptor;
    }

    /**
     * Sets the same fields as the other constructor, but takes the interceptor first and types the
     * action as String, so callers pick the overload by argument order.
     */
    public DispatchTask(final Object interceptor, final Object instance, final String action, final int type) {
        this._type = type;
        this._instance = instance;
        this._action = action;
        this._interceptor = interceptor;
    }

    @Override
    public final void run() {
        switch (this._type) {
            // Reports media event code 0 for the holder's period key with the interceptor's load
            // info; every unlisted type ends up here.
            default: {
                final MediaPeriodKey periodKey = ((PeriodHolder)this._instance).periodKey;
                ((MediaSourceListener)this._action).dispatchEvent(0, periodKey, (LoadEventInfo)this._interceptor);
                return;
            }
            // Case 11 mirrors case 0 for audio: the same format-changed event, sent as event 1009
            // with final argument 1 instead of 1017 and 0.
            case 11: {
                final AudioEventDispatcher dispatcher = (AudioEventDispatcher)this._instance;
                final TrackFormat format = (TrackFormat)this._action;
                final ReuseEvaluation evaluation = (ReuseEvaluation)this._interceptor;
                // The getClass calls here and below act as null checks, throwing
                // NullPointerException before any event is sent.
                dispatcher.getClass();
                final PlayerListenerBridge bridge = (PlayerListenerBridge)dispatcher.listener;
                bridge.player.getClass();
                final PlaybackAnalytics playbackAnalytics = bridge.player.analytics;
                final EventTime eventTime = playbackAnalytics.currentEventTime();
                playbackAnalytics.sendEvent(eventTime, 1009, new FormatChangedEvent(eventTime, format, evaluation, 1));
                return;
            }
            case 10: {
                // The pair carries the Integer index first and the period key second, both
                // forwarded together with the load info.
                final Pair pair = (Pair)this._action;
                final PlaybackEventSink sink = ((PlayerComponents)((PeriodEventRelay)this._instance).owner).eventSink;
                final int index = (Integer)pair.first;
                final MediaPeriodKey periodKey = (MediaPeriodKey)pair.second;
                final LoadEventInfo info = (LoadEventInfo)this._interceptor;
                ((PlaybackAnalytics)sink).onMediaEvent(index, periodKey, info);
                return;
            }
            case 9: {
                final PlayerCore core = (PlayerCore)this._instance;
                final ImmutableSeqBuilder builder = (ImmutableSeqBuilder)this._action;
                final MediaPeriodKey selected = (MediaPeriodKey)this._interceptor;
                final PlaybackEventSink sink = core.eventSink;
                final ArrayBackedList periods = builder.build();
                final PlaybackAnalytics playbackAnalytics = (PlaybackAnalytics)sink;
                final PlayerHandle player = playbackAnalytics.player;
                player.getClass();
                final PeriodQueueTracker tracker = playbackAnalytics.queueTracker;
                tracker.getClass();
                tracker.periods = ImmutableList.copyOf(periods);
                // Head and selected period move only for a non-empty list; a null selected key
                // throws after the head has already been set.
                if (!periods.isEmpty()) {
                    tracker.headPeriod = (MediaPeriodKey)periods.get(0);
                    selected.getClass();
                    tracker.selectedPeriod = selected;
                }
                // The current period is resolved only when unset, from the player, the new list,
                // the head and the stored period info; refresh then runs in every case.
                if ((MediaPeriodKey)tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.resolveCurrent(player, (ImmutableList)tracker.periods, (MediaPeriodKey)tracker.headPeriod, (PeriodInfo)tracker.periodInfo);
                }
                tracker.refresh(player.currentState());
                return;
            }
            case 8: {
                // Case 8 passes the web view and the string to ResponseBody.attach.
                ResponseBody.attach((WebView)this._instance, (String)this._action);
                return;
            }
            case 7: {
                final PingDispatcher dispatcher = (PingDispatcher)this._instance;
                final String s = (String)this._action;
                final PingBatch batch = (PingBatch)this._interceptor;
                // Case 7 builds a ping event holding the formatted string; without a batch it is
                // sent at once, otherwise it is added to the batch and the batch is committed.
                final PingEvent event = events.EventLogs.newEvent(dispatcher.context, PingType.CUI_NAME_PING);
                event.begin();
                event.setDetail(dispatcher.urlFormatter.format(s));
                if (batch == null) {
                    dispatcher.sender.send(event.finish());
                    return;
                }
                batch.add(event);
                batch.commit();
                return;
            }
            case 6: {
                final RequestPipeline pipeline = (RequestPipeline)this._instance;
                final AdRequestContext request = (AdRequestContext)this._action;
                final AdConfig config = (AdConfig)this._interceptor;
                // Loads the request and bounds it by config.timeoutSeconds on the pipeline
                // scheduler. It then registers a callback holding the pipeline, which runs on the
                // pipeline executor.
                futures.FireTvModels.addCallback(futures.FireTvModels.withTimeout(((RequestPipeline)pipeline.loader).load(request, config), config.timeoutSeconds, TimeUnit.SECONDS, (ScheduledExecutorService)pipeline.scheduler), new TypedHolder(16, pipeline), (ListeningExecutor)pipeline.executor);
                return;
            }
            case 5: {
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)this._instance;
                final String queryId = (String)this._action;
                final offline.PingReporter reporter = (offline.PingReporter)this._interceptor;
                final ContentValues contentValues = new ContentValues();
                // Marks every buffered ping of the given query id with event_state 1, then flushes
                // the store through the reporter.
                contentValues.put("event_state", Integer.valueOf(1));
                sqLiteDatabase.update("offline_buffered_pings", contentValues, "gws_query_id = ?", new String[] { queryId });
                OfflinePingStore.flush(sqLiteDatabase, reporter);
                return;
            }
            case 4: {
                ((WebViewHost)this._instance).runScript((String)this._action, (ValueCallback)this._interceptor);
                return;
            }
            case 3: {
                // The video error is reported only when a listener is set; _instance supplies the
                // what value and _action the extra value.
                final VideoListener listener = ((VideoViewHost)this._interceptor).listener;
                if (listener != null) {
                    ((VideoListenerImpl)listener).dispatch("error", "what", (String)this._instance, "extra", (String)this._action);
                    return;
                }
                return;
            }
            case 2: {
                final Context ctx = (Context)this._action;
                Flags.initialize(ctx);
                final flags.FlagRegistry registry = flags.FlagRegistry.INSTANCE;
                // Nothing runs when the measurementSetupDisabled flag is true; otherwise the
                // bundle carries measurementEnabled and, if storage is denied, both storage keys
                // set to denied.
                if (!(Boolean)registry.store.get(Flags.measurementSetupDisabled)) {
                    final Bundle bundle = new Bundle();
                    bundle.putBoolean("measurementEnabled", (Boolean)registry.store.get(Flags.measurementEnabled));
                    if ((Boolean)registry.store.get(Flags.storageDenied)) {
                        bundle.putString("ad_storage", "denied");
                        bundle.putString("analytics_storage", "denied");
                    }
                    final analytics.AnalyticsClient client = app.util2.AnalyticsInstances.create(ctx, "", "", (String)this._interceptor, bundle).client;
                    try {
                        MeasurementManager manager;
                        try {
                            // Loads the remote measurement manager; any loading exception is
                            // wrapped in zzp so the outer catch logs it.
                            final IBinder binder = loader.ModuleLoader.load(ctx).instantiate("com.google.android.gms.ads.measurement.DynamiteMeasurementManager");
                            if (binder == null) {
                                manager = null;
                            }
                            else {
                                final IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
                                // Uses the in-process implementation when the binder offers one,
                                // otherwise wraps the binder in a proxy.
                                manager = local instanceof MeasurementManager ? (MeasurementManager)local : new MeasurementManagerProxy(binder);
                            }
                        }
                        catch (final Exception ex) {
                            throw new zzp(ex);
                        }
                        final e8.WrappedObject wrapper = new e8.WrappedObject(ctx);
                        final AnalyticsBridge analyticsBridge = new AnalyticsBridge(client);
                        // A null manager makes obtainData throw NullPointerException, which, like
                        // a failed transaction, is only logged as a warning below.
                        final BaseBinderProxy proxy = (MeasurementManagerProxy)manager;
                        final Parcel parcel = proxy.obtainData();
                        // Binders are written context wrapper first, then analytics bridge, and
                        // sent as transaction code 2.
                        ParcelHelper.writeBinder(parcel, wrapper);
                        ParcelHelper.writeBinder(parcel, analyticsBridge);
                        proxy.transact(2, parcel);
                        return;
                    }
                    catch (final zzp | NullPointerException | RemoteException ex) {
                        logging.AdLog.warn("#007 Could not call remote method.", ex);
                    }
                    return;
                }
                return;
            }
            case 1: {
                // The empty block waits until no other thread holds the request lock before the
                // result is read.
                synchronized (((NetworkRequest)this._instance).lock) {}
                final NetworkResult result = (NetworkResult)this._action;
                // A result without an error delivers its value; otherwise the error listener is
                // read under the lock and called outside it.
                if (result.error == null) {
                    ((NetworkRequest)this._instance).deliverResult(result.value);
                }
                else {
                    final NetworkRequest request = (NetworkRequest)this._instance;
                    final zzaqz error = (zzaqz)result.error;
                    RequestErrorListener errorListener;
                    synchronized (request.lock) {
                        errorListener = request.errorListener;
                    }
                    errorListener.onError(error);
                }
                // An intermediate result adds an intermediate-response marker instead of finishing
                // the request with done.
                if (((NetworkResult)this._action).intermediate) {
                    ((NetworkRequest)this._instance).addMarker("intermediate-response");
                }
                else {
                    ((NetworkRequest)this._instance).finish("done");
                }
                // An optional follow-up runnable runs last, after the request is marked or
                // finished.
                final Runnable y = (Runnable)this._interceptor;
                if (y != null) {
                    y.run();
                    return;
                }
                return;
            }
            case 0: {
                final VideoEventDispatcher dispatcher = (VideoEventDispatcher)this._instance;
                final TrackFormat format = (TrackFormat)this._action;
                final ReuseEvaluation evaluation = (ReuseEvaluation)this._interceptor;
                dispatcher.getClass();
                final PlayerListenerBridge bridge = (PlayerListenerBridge)dispatcher.listener;
                bridge.player.getClass();
                final PlaybackAnalytics playbackAnalytics = bridge.player.analytics;
                final EventTime eventTime = playbackAnalytics.currentEventTime();
                playbackAnalytics.sendEvent(eventTime, 1017, new FormatChangedEvent(eventTime, format, evaluation, 0));
                return;
            }
        }
    }
}
