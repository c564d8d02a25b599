// Stand-in for Firebase Analytics under the shrunk member name the code uses (a, its measurement
// client); the served library's own members are named otherwise.
package com.google.firebase.analytics;

import android.content.Context;

import app.util2.MeasurementClient;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final MeasurementClient a = new MeasurementClient();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
