// Stand-in for Remote Config's set-settings task under the name the code uses (part of the Remote
// Config stand-in): stores the minimum fetch interval.
package common;

import androidx.emoji2.text.u;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class SettingsTask implements Callable<Void> {
    public final FirebaseRemoteConfig config;
    public final u settings;
    public final int kind;

    public SettingsTask(FirebaseRemoteConfig config, u settings, int kind) {
        this.config = config;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public Void call() {
        synchronized (config.fetchHandler.metadata.lock) {
            config.fetchHandler.metadata.prefs.edit().putLong("minimum_fetch_interval_in_seconds", settings.b).commit();
        }
        return null;
    }
}
