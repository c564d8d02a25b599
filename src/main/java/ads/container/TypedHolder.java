/*
 * A multi-purpose holder whose behavior is chosen by the integer kind and whose payload type
 * depends on that kind. The same class acts as result and failure callback, byte wrapper, subtitle
 * parser, config supplier and listener forwarder. Each constructor fixes kind and usually stores
 * or builds the matching payload. Each interface method casts payload to the type it expects, so a
 * method called on a holder of the wrong kind throws ClassCastException. consume, handleResult,
 * onError and getConfig switch on kind and send unlisted kinds to a default branch.
 */
package ads.container;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import com.google.android.gms.internal.ads.zzdit;
import com.google.android.gms.internal.ads.zzfgp;

import b8.FireTvModels;
import g.TaskQueue;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TypedHolder implements SubtitleParser, ResultCallback, ValueConsumer, ByteSourceFactory,
        ConfigSupplier, ResultFutureSupplier, RequestResolver, AdapterInitializer, b7.ViewEventListener,
        WebViewLoadListener, BuilderMutation, z8.FailureListener, PayloadHolder {
    public static TypedHolder instance;
    public final int kind;
    /**
     * Untyped and mutable; its class follows from kind, for example AtomicBoolean for kind 3 or
     * ByteArrayWrapper for kind 24.
     */
    public Object payload;

    /**
     * Kind 24 marks a ByteArrayWrapper payload, which getBytes and getLength read.
     */
    public static TypedHolder wrapBytes(byte[] bytes) {
        return new TypedHolder(24, ByteArrayWrapper.wrap(bytes));
    }

    /**
     * Fills n bytes from a thread-local SecureRandom. An n of 0 gives an empty wrapper, and a
     * negative n throws NegativeArraySizeException.
     */
    public static TypedHolder randomBytes(int n) {
        byte[] bytes = new byte[n];
        ((SecureRandom) SecureRandoms.threadLocal.get()).nextBytes(bytes);
        return new TypedHolder(24, ByteArrayWrapper.wrap(bytes));
    }

    public TypedHolder(int i, Object p) {
        this.kind = i;
        this.payload = p;
    }

    /**
     * Kind 4 pairs with handleResult and onError, which both remove this future from
     * PendingFutures.active.
     */
    public TypedHolder(na.ResultFuture future) {
        this.kind = 4;
        this.payload = future;
    }

    @Override
    public final void consume(Object sink) {
        // Kinds 8, 9 and 21 treat the sink as a plain listener. Kinds 26, 27 and all others treat
        // it as PlaybackAnalytics and post an event.
        switch (kind) {
            case 8:
                StateSource source = (StateSource) payload;
                ((StateListener) sink).onState(source.owner.state);
                return;
            case 9:
                ((ConfigReceiver) sink).receive((ConfigPayload) payload);
                return;
            case 21:
                PendingCall call = (PendingCall) payload;
                ((CallHandler) sink).handle((CallTarget) call.target, call.label);
                return;
            case 26:
                PlaybackAnalytics collector = (PlaybackAnalytics) ((PlaybackEventSink) sink);
                collector.sendEvent(collector.currentEventTime(), 7, new SimpleEventTask(1));
                return;
            case 27:
                MediaDetails details = (MediaDetails) payload;
                PlaybackAnalytics detailsCollector = (PlaybackAnalytics) ((PlaybackEventSink) sink);
                EventTime eventTime = detailsCollector.currentEventTime();
                detailsCollector.sendEvent(eventTime, 14, new EventTask(eventTime, details, 16, 0));
                return;
            default:
                // The default branch stamps frame details with the latest event time, whereas kind
                // 27 uses the current one.
                FrameDetails frameDetails = (FrameDetails) payload;
                PlaybackAnalytics frameCollector = (PlaybackAnalytics) ((PlaybackEventSink) sink);
                EventTime latestTime = frameCollector.latestEventTime();
                frameCollector.sendEvent(latestTime, 25, new EventTask(latestTime, frameDetails, 13, 0));
                return;
        }
    }

    /**
     * Kind 0 registers itself as the default network callback. If registration throws a
     * RuntimeException, the payload is cleared under the class lock; a null manager skips
     * registration.
     */
    public TypedHolder(ConnectivityManager connectivityManager) {
        this.kind = 0;
        if (connectivityManager != null) {
            try {
                connectivityManager.registerDefaultNetworkCallback(new u2.DefaultNetworkCallback(1, this));
            } catch (RuntimeException e) {
                synchronized (TypedHolder.class) {
                    this.payload = null;
                }
            }
        }
    }

    /**
     * Kind 20: 16 has exactly one set bit, so the check keeps 16 and the payload is a 16-slot long
     * array.
     */
    public TypedHolder() {
        this.kind = 20;
        int i = 16;
        if (Integer.bitCount(16) != 1) {
            i = Integer.highestOneBit(15);
            i += i;
        }
        this.payload = new long[i];
    }

    /**
     * Kind 17 leaves payload null. Every unlisted kind gets a ByteReader, which parseSubtitles
     * needs.
     */
    public TypedHolder(int i) {
        this.kind = i;
        switch (i) {
            case 3:
                this.payload = new AtomicBoolean(false);
                return;
            case 6:
                this.payload = new TaskQueue(5);
                return;
            case 17:
                return;
            case 29:
                this.payload = new Object();
                return;
            default:
                this.payload = new ByteReader();
                return;
        }
    }

    @Override
    public final void handleResult(Object obj) {
        switch (kind) {
            case 4:
                // Together with onError, this drops the future from the active set whether it
                // succeeds or fails.
                PendingFutures.active.remove((na.ResultFuture) payload);
                return;
            case 7:
                ((LoadTrigger) payload).target.signal();
                return;
            case 10:
                List<DisplayItem> list = (List) obj;
                try {
                    // Only the first item is used. An empty list or a wrong element type throws,
                    // and the exception is caught and reported only while the logging flag is on.
                    DisplayItem item = list.get(0);
                    if (item != null) {
                        DisplayController controller = (DisplayController) payload;
                        DisplayTask task = new DisplayTask(item, 4);
                        // The display task runs on the controller's executor rather than the
                        // callback thread.
                        controller.executor.execute(task);
                        return;
                    }
                    return;
                } catch (IndexOutOfBoundsException | ClassCastException e) {
                    Flag flag = Flags.OMID_DISPLAY_LOGGING;
                    if ((Boolean) c7.Settings.INSTANCE.store.read(flag)) {
                        b7.Services.INSTANCE.errorReporter.report("omid native display exp", e);
                    }
                    return;
                }
            case 12:
                ((ResponseRelay) payload).listener.onResponse((AdResponse) obj);
                return;
            case 13:
                ((ResponseListener) ((ListenerHolder) payload).listener).onResponse((AdResponse) obj);
                return;
            default:
                ((Completion) obj).complete();
                return;
        }
    }

    @Override
    public final void applyTo(ConfigMessageBuilder configBuilder) {
        SectionBuilder sectionBuilder = (SectionBuilder) ((ConfigMessage) configBuilder.instance).getSection().toBuilder();
        SectionValue value = (SectionValue) payload;
        sectionBuilder.copyOnWrite();
        SectionMessage.setValue((SectionMessage) sectionBuilder.instance, value);
        configBuilder.setSection(sectionBuilder);
    }

    /**
     * Walks top-level boxes, each with an 8-byte header of size then type, within data from offset
     * to offset plus length. Boxes of the matching type become cues; all others are skipped by
     * their size.
     */
    @Override
    public final void parseSubtitles(byte[] data, int offset, int length, v6.CueOutput output) {
        ((ByteReader) payload).reset(data, length + offset);
        ((ByteReader) payload).setPosition(offset);
        ArrayList cues = new ArrayList();
        while (true) {
            ByteReader reader = (ByteReader) payload;
            // Stops when no bytes remain. Between 1 and 7 bytes left fails the header checkState.
            if (reader.limit - reader.position <= 0) {
                break;
            }
            f8.Utils.checkState("Incomplete Mp4Webvtt Top Level box header found.", reader.limit - reader.position >= 8);
            ByteReader boxReader = (ByteReader) payload;
            // Size includes the 8-byte header, so a 40-byte box leaves 32 body bytes.
            int size = boxReader.readInt() - 8;
            Cue cue = null;
            if (boxReader.readInt() == 1987343459) {
                ByteReader cueReader = (ByteReader) payload;
                CharSequence text = null;
                CueBuilder cueBuilder = null;
                // Consumes child boxes until the body is used up, subtracting each child's header
                // and payload from size.
                while (size > 0) {
                    f8.Utils.checkState("Incomplete vtt cue box header found.", size >= 8);
                    int boxSize = cueReader.readInt();
                    int boxType = cueReader.readInt();
                    size -= 8;
                    int payloadSize = boxSize - 8;
                    String payloadText = new String(cueReader.data, cueReader.position, payloadSize,
                            TextEncodings.DEFAULT_CHARSET);
                    cueReader.skipBytes(payloadSize);
                    size -= payloadSize;
                    // One child type supplies the settings and another the text. Other types are
                    // read and ignored, and a later child of the same type replaces an earlier
                    // one.
                    if (boxType == 1937011815) {
                        CueSettings settings = new CueSettings();
                        CueParser.parseSettings(payloadText, settings);
                        cueBuilder = settings.toBuilder();
                    } else if (boxType == 1885436268) {
                        text = CueParser.parseText(null, payloadText.trim(), Collections.emptyList());
                    }
                }
                // A cue with no text child is still added with empty text. Default settings apply
                // when no settings child was seen.
                if (text == null) {
                    text = "";
                }
                if (cueBuilder != null) {
                    cueBuilder.text = text;
                    cue = cueBuilder.build();
                } else {
                    CueSettings defaultSettings = new CueSettings();
                    defaultSettings.text = text;
                    cue = defaultSettings.toBuilder().build();
                }
                cues.add(cue);
            } else {
                ((ByteReader) payload).skipBytes(size);
            }
        }
        // All cues go out in one batch with the same constant for both times, even when the list
        // is empty.
        output.accept(new CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public final void onError(Throwable th) {
        switch (kind) {
            case 4:
                PendingFutures.active.remove((na.ResultFuture) payload);
                return;
            case 7:
            case 12:
            case 13:
                return;
            case 10:
                Flag flag = Flags.OMID_DISPLAY_LOGGING;
                if ((Boolean) c7.Settings.INSTANCE.store.read(flag)) {
                    b7.Services.INSTANCE.errorReporter.report("omid native display exp", th);
                }
                return;
            default:
                // The component maps the throwable to an error. The listener is told first, then
                // the error code is reported.
                c7.ErrorInfo error = ((ErrorMapper) ((AdComponent) ((DelayedBannerAd) payload).component).errorMapper.get()).map(th);
                ((FailureSink) ((DelayedBannerAd) payload).listener).onFailed(error);
                f8.Utils.reportError(error.code, "DelayedBannerAd.onFailure", th);
                return;
        }
    }

    @Override
    public final LoadResult resolve(Request request) {
        return ((RequestHandler) payload).handle(request);
    }

    @Override
    public final na.ResultFuture getDefaultResult() {
        return FireTvModels.completed(null);
    }

    @Override
    public final Object getConfig() {
        switch (kind) {
            case 2:
                // When the key is absent, the string "{}" is returned; every other kind wraps the
                // payload as a Context.
                return ((SharedPreferences) payload).getString("flag_configuration", "{}");
            default:
                return new ContextConfig((Context) payload);
        }
    }

    public final void startOnce(Context context, String str) {
        AtomicBoolean atomicBoolean = (AtomicBoolean) payload;
        // compareAndSet lets only the first caller per holder start the thread. Later calls return
        // at once, even while that thread still runs.
        if (!atomicBoolean.compareAndSet(false, true)) {
            return;
        }
        new Thread(new DispatchTask((Object) this, (Object) context, (Object) str, 2)).start();
    }

    @Override
    public final void onFailure(Exception exc) {
        android.support.v4.media.d_2 target = (android.support.v4.media.d_2) payload;
        if (exc instanceof InterruptedException) {
            // Catching InterruptedException clears the thread's interrupt status, so it is set
            // again for code further up before the failure is reported.
            Thread.currentThread().interrupt();
        }
        ((EventReporter) target.s).report(2025, -1L, exc);
    }

    public final byte[] getBytes() {
        return ((ByteArrayWrapper) payload).toByteArray();
    }

    @Override
    public final ByteSource toByteSource() {
        // Casts payload to byte[], so it fits holders built with a raw array rather than the kind
        // 24 wrapper.
        return new ArrayByteSource((byte[]) payload);
    }

    public final int getLength() {
        return ((ByteArrayWrapper) payload).bytes.length;
    }

    @Override
    public final void onLoadError(String str, int i, String str2, boolean z) {
        // When z is true the future succeeds with null despite the error. Otherwise it fails with
        // the code, description and URL in the message.
        if (z) {
            ((LoadFuture) payload).succeed(null);
        } else {
            ((LoadFuture) payload).fail(new Exception("Ad Web View failed to load. Error code: " + i + ", Description: " + str + ", Failing URL: " + str2));
        }
    }

    @Override
    public final void initWith(boolean enabled, Context context, LoadListener listener) throws zzdit {
        // Anything thrown by initialize is wrapped in zzfgp, then rethrown as zzdit carrying the
        // original cause.
        try {
            MediationAdapter adapter = (MediationAdapter) ((AdapterWrapper) payload).adapter;
            adapter.setEnabled(enabled);
            MediationAdapter initAdapter = (MediationAdapter) ((AdapterWrapper) payload).adapter;
            try {
                initAdapter.remote.initialize(new e8.WrappedObject(context));
            } catch (Throwable e) {
                throw new zzfgp(e);
            }
        } catch (zzfgp e2) {
            throw new zzdit(e2.getCause());
        }
    }

    @Override
    public final synchronized void onPrimaryEvent() {
        b7.ViewEventListener listener = (b7.ViewEventListener) payload;
        if (listener != null) {
            listener.onPrimaryEvent();
        }
    }

    @Override
    public final synchronized void onSecondaryEvent() {
        b7.ViewEventListener listener = (b7.ViewEventListener) payload;
        if (listener != null) {
            listener.onSecondaryEvent();
        }
    }

    @Override
    public final synchronized void attachView(View view) {
        b7.ViewEventListener listener = (b7.ViewEventListener) payload;
        if (listener != null) {
            listener.attachView(view);
        }
    }
}
