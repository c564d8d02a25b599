/*
 * Tracks app sessions across foreground and background changes, persisting the last background
 * time and the in-session request count to a shared settings store. On going to the background it
 * stores the current time and the cached count. On returning it either resets the count to -1,
 * when the time away exceeds the session timeout flag, or restores the stored count into the
 * session cache. Store fields are read and written under the store's lock, each time after
 * ensureLoaded.
 */
package ads.container;

import android.content.SharedPreferences;

import client.ClientSettings;
import storage.SettingsStore;
import storage.SharedSettingsStore;

import java.util.HashSet;

public final class SessionTracker implements AppStateListener {
    public final SessionCache sessionCache;
    public final Object lock = new Object();
    public final HashSet listeners = new HashSet();
    public final HashSet scheduledListeners = new HashSet();
    /**
     * Set after the first foreground change has been handled.
     */
    public boolean initialized = false;
    public final SettingsStore sessionStorage;
    public final SessionCounter sessionCounter;

    public SessionTracker(String name, SharedSettingsStore settingsStore) {
        this.sessionCache = new SessionCache(name, settingsStore);
        this.sessionStorage = settingsStore;
        this.sessionCounter = new SessionCounter();
    }

    public final void addListener(SessionListener listener) {
        synchronized (this.lock) {
            this.listeners.add(listener);
        }
    }

    @Override
    public final void onAppStateChanged(boolean foreground) {
        // One timestamp serves both the timeout check and the stored background time.
        long currentTimeMillis = System.currentTimeMillis();
        if (foreground) {
            SharedSettingsStore store = (SharedSettingsStore) this.sessionStorage;
            store.ensureLoaded();
            long lastBackgroundTime;
            synchronized (store.lock) {
                lastBackgroundTime = store.lastBackgroundTimeMs;
            }
            // After a long enough time in the background a new session starts.
            if (currentTimeMillis - lastBackgroundTime > ((Long) ClientSettings.instance.flagStore.get(Flags.sessionTimeout)).longValue()) {
                this.sessionCache.requestCount = -1;
            } else {
                SessionCache cache = this.sessionCache;
                SharedSettingsStore session = (SharedSettingsStore) this.sessionStorage;
                session.ensureLoaded();
                int requestCount;
                synchronized (session.lock) {
                    requestCount = session.requestInSessionCount;
                }
                cache.requestCount = requestCount;
            }
            this.initialized = true;
            return;
        }
        SettingsStore backgroundStorage = this.sessionStorage;
        SharedSettingsStore backgroundStore = (SharedSettingsStore) backgroundStorage;
        backgroundStore.ensureLoaded();
        synchronized (backgroundStore.lock) {
            // Writes happen only on a change, so a repeated background event in the same
            // millisecond neither touches the preferences nor notifies listeners. Without an
            // editor the value is kept in memory only.
            if (backgroundStore.lastBackgroundTimeMs != currentTimeMillis) {
                backgroundStore.lastBackgroundTimeMs = currentTimeMillis;
                SharedPreferences.Editor editor = backgroundStore.editor;
                if (editor != null) {
                    editor.putLong("app_last_background_time_ms", currentTimeMillis);
                    backgroundStore.editor.apply();
                }
                ((SharedSettingsStore) backgroundStorage).notifySettingsChanged();
            }
        }
        SettingsStore countStorage = this.sessionStorage;
        // The cached count, which may be -1 after a session reset, is persisted so that the next
        // foreground return within the timeout restores it.
        int requestCount = this.sessionCache.requestCount;
        SharedSettingsStore countStore = (SharedSettingsStore) countStorage;
        countStore.ensureLoaded();
        synchronized (countStore.lock) {
            if (countStore.requestInSessionCount != requestCount) {
                countStore.requestInSessionCount = requestCount;
                SharedPreferences.Editor countEditor = countStore.editor;
                if (countEditor != null) {
                    countEditor.putInt("request_in_session_count", requestCount);
                    countStore.editor.apply();
                }
                ((SharedSettingsStore) countStorage).notifySettingsChanged();
            }
        }
    }
}
