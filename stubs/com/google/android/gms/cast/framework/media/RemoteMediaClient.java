package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Cast framework's RemoteMediaClient (see CastContext). With no Cast device here,
 * it is also the receiver's player: queueLoad plays the queue's start item (or holds it paused
 * when it is not autoplay), stop leaves it idle, and the stream position is the time played since
 * the load. Status changes go to the listeners, and each progress listener gets the position and
 * duration on the main thread at its own period while a status exists and the session lasts.
 */
public class RemoteMediaClient {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();

        void onAdBreakStatusUpdated();
    }

    public interface MediaChannelResult extends Result {
        JSONObject getCustomData();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<ProgressListener, Runnable> progressListeners = new LinkedHashMap<>();
    private List<MediaQueueItem> queue = new ArrayList<>();
    private MediaQueueItem currentItem;
    private int playerState;
    private long positionMs;
    private long playingSince;
    private boolean detached;

    /**
     * The SDK hands clients out through CastSession and has no public constructor.
     */
    public RemoteMediaClient() {
    }

    /**
     * The SDK throws IllegalArgumentException for empty items or an out-of-range startIndex; here
     * the list access throws instead. repeatMode and customData are ignored, and nothing goes to a
     * receiver: the state changes at once.
     */
    public PendingResult<MediaChannelResult> queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, JSONObject customData) {
        notifySending();
        queue = new ArrayList<>(Arrays.asList(items));
        currentItem = queue.get(startIndex);
        positionMs = 0;
        playingSince = SystemClock.elapsedRealtime();
        playerState = currentItem.getAutoplay() ? PLAYER_STATE_PLAYING : PLAYER_STATE_PAUSED;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onQueueStatusUpdated();
            listener.onMetadataUpdated();
        }
        notifyStatus();
        return result();
    }

    public PendingResult<MediaChannelResult> stop() {
        notifySending();
        if (currentItem != null) {
            positionMs = getApproximateStreamPosition();
            playerState = PLAYER_STATE_IDLE;
            notifyStatus();
        }
        return result();
    }

    public MediaQueueItem getCurrentItem() {
        return currentItem;
    }

    public MediaStatus getMediaStatus() {
        if (currentItem == null) {
            return null;
        }
        return new MediaStatus(currentItem.getMedia(), currentItem.getItemId(), playerState,
                getApproximateStreamPosition(), queue);
    }

    public long getApproximateStreamPosition() {
        if (playerState == PLAYER_STATE_PLAYING) {
            return positionMs + SystemClock.elapsedRealtime() - playingSince;
        }
        return positionMs;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean addProgressListener(final ProgressListener listener, final long periodMs) {
        if (listener == null || progressListeners.containsKey(listener)) {
            return false;
        }
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (detached || progressListeners.get(listener) != this) {
                    return;
                }
                if (currentItem != null) {
                    MediaInfo media = currentItem.getMedia();
                    listener.onProgressUpdated(getApproximateStreamPosition(), media == null ? 0 : media.getStreamDuration());
                }
                if (progressListeners.get(listener) == this) {
                    handler.postDelayed(this, periodMs);
                }
            }
        };
        progressListeners.put(listener, tick);
        handler.postDelayed(tick, periodMs);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) {
        Runnable tick = progressListeners.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    /** Called by the stand-in's SessionManager when the session ends: nothing is reported after. */
    public void detach() {
        detached = true;
        for (Runnable tick : progressListeners.values()) {
            handler.removeCallbacks(tick);
        }
        progressListeners.clear();
        listeners.clear();
    }

    private void notifySending() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onSendingRemoteMediaRequest();
        }
    }

    private void notifyStatus() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onStatusUpdated();
        }
    }

    /**
     * Every request completes at once with success, or with cancelled after detach, and never has
     * custom data; in the SDK a result comes when the receiver answers, and it can fail.
     */
    private PendingResult<MediaChannelResult> result() {
        final Status status = detached ? Status.RESULT_CANCELED : Status.RESULT_SUCCESS;
        return PendingResults.immediatePendingResult((MediaChannelResult) new MediaChannelResult() {
            @Override
            public Status getStatus() {
                return status;
            }

            @Override
            public JSONObject getCustomData() {
                return null;
            }
        });
    }
}
