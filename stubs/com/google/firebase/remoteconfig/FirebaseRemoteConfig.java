package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import fetch.FetchHandler;

/**
 * Stand-in for Firebase Remote Config (firebase-config is not served). There is no server, so a
 * fetch fails (fetch.FetchHandler) and a value is the in-app default for its key; the app sets none,
 * so a key reads as 0, as the real library answers for a key without a value. The fetch handler
 * keeps its settings in the preferences of the app that FirebaseApp was initialised with.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Long> defaults = new HashMap<>();
    private volatile Map<String, String> active = new HashMap<>();

    /** Where settings, fetches and activations run. */
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final FetchHandler fetchHandler;

    private FirebaseRemoteConfig() {
        fetchHandler = new FetchHandler(FirebaseApp.getInstance().getApplicationContext(), executor);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public long getLong(String key) {
        String value = active.get(key);
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                // Not a number: the default answers, as in the library.
            }
        }
        Long fallback = defaults.get(key);
        return fallback == null ? 0L : fallback;
    }

    /** The fetched values become the ones getLong reads. */
    public void activate(Map<String, String> fetched) {
        active = new HashMap<>(fetched);
    }
}
