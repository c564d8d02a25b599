package com.google.android.gms.cast.internal;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.TextTrackStyle;

import org.json.JSONObject;

/**
 * Stand-in for the Cast SDK's media control channel (play-services-cast is not in the build; the
 * Cast device is not rebuilt). Each call is handed on to the sink as a named request with its
 * arguments; without a sink (no session) each call throws.
 */
public class zzw {
    /** Where the channel's requests go: a connected Cast session. */
    public interface Sink {
        void send(String request, Object tracker, Object[] args);
    }

    private final Sink sink;

    public zzw(Sink sink) {
        this.sink = sink;
    }

    private void send(String request, Object tracker, Object... args) {
        if (this.sink == null) {
            throw new zzao("No current media session");
        }
        this.sink.send(request, tracker, args);
    }

    /** Sets the active tracks. */
    public void zzD(Object tracker, long[] activeTrackIds) {
        send("EDIT_TRACKS_INFO", tracker, activeTrackIds);
    }

    /** Sets the text track style. */
    public void zzH(Object tracker, TextTrackStyle style) {
        send("EDIT_TRACKS_INFO", tracker, style);
    }

    /** Inserts items into the queue. */
    public void zzw(Object tracker, MediaQueueItem[] items, int insertBeforeItemId, int currentItemIndex,
            int currentItemId, long playPosition, JSONObject customData) {
        send("QUEUE_INSERT", tracker, items, insertBeforeItemId, currentItemIndex, currentItemId, playPosition,
                customData);
    }

    /** Loads a queue. */
    public void zzx(Object tracker, MediaQueueItem[] items, int startIndex, int repeatMode, long playPosition,
            JSONObject customData) {
        send("QUEUE_LOAD", tracker, items, startIndex, repeatMode, playPosition, customData);
    }
}
