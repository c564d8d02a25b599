/*
 * Sends player events to every listener, each stamped with an EventTime from the elapsed-realtime
 * clock; media load events arrive through onMediaEvent and go out with type 1001.
 */
package ads.container;

import android.os.SystemClock;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends a player's events to its listeners, each with the time it happened. */
public class PlaybackAnalytics implements PlaybackEventSink {
    /**
     * Copy-on-write list, so listeners can be added or removed while sendEvent iterates, without a
     * ConcurrentModificationException.
     */
    public final List<PlaybackEventListener> listeners = new CopyOnWriteArrayList<>();
    public PlayerHandle player;
    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    private EventTime latest;

    public synchronized EventTime currentEventTime() {
        // Every call creates a new EventTime and saves it for latestEventTime.
        this.latest = new EventTime(SystemClock.elapsedRealtime());
        return this.latest;
    }

    public synchronized EventTime latestEventTime() {
        // Reuses the last time created; if there is none yet, it creates one.
        return this.latest != null ? this.latest : currentEventTime();
    }

    public void sendEvent(EventTime time, int type, Object event) {
        for (PlaybackEventListener listener : this.listeners) {
            listener.onEvent(time, type, event);
        }
    }

    public void onMediaEvent(int windowIndex, MediaPeriodKey key, LoadEventInfo info) {
        // Drops windowIndex and key; only info reaches the listeners.
        sendEvent(currentEventTime(), 1001, info);
    }
}
