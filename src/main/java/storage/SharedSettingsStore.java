/*
 * Caches two values from SharedPreferences. ensureLoaded reads them once while holding lock, and
 * notifySettingsChanged runs every registered listener.
 */
package storage;

import android.content.SharedPreferences;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Settings kept in shared preferences, read once on first use. */
public final class SharedSettingsStore implements SettingsStore {
    public final Object lock = new Object();
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    public long lastBackgroundTimeMs;
    /**
     * Stays -1 until loaded, and also after loading when the stored key is absent.
     */
    public int requestInSessionCount = -1;
    private boolean loaded;

    public SharedSettingsStore(SharedPreferences prefs) {
        this.prefs = prefs;
        // A null prefs leaves editor null and makes every ensureLoaded call a no-op.
        this.editor = prefs == null ? null : prefs.edit();
    }

    public void ensureLoaded() {
        synchronized (this.lock) {
            if (this.loaded || this.prefs == null) {
                return;
            }
            this.lastBackgroundTimeMs = this.prefs.getLong("app_last_background_time_ms", 0L);
            this.requestInSessionCount = this.prefs.getInt("request_in_session_count", -1);
            this.loaded = true;
        }
    }

    public void notifySettingsChanged() {
        // CopyOnWriteArrayList iterates a snapshot, so listeners added or removed during the loop
        // do not affect it, while a listener that throws stops the rest.
        for (Runnable listener : this.listeners) {
            listener.run();
        }
    }
}
