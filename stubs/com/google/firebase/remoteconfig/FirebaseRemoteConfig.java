package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (firebase-config is not served). There is no server, so a
 * value is the in-app default for its key; the app sets none, so a key reads as 0, as the real
 * library answers for a key without a value.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Long> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public long getLong(String key) {
        Long value = defaults.get(key);
        return value == null ? 0L : value;
    }
}
