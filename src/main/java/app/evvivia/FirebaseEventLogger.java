/*
 * Logs analytics events through a FirebaseAnalytics instance held by the static singleton;
 * logEvent returns without logging anything until instance is set.
 */
package app.evvivia;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.LogEventTask;
import app.util2.MeasurementClient;

import text.StringHelper;

public final class FirebaseEventLogger {
    public FirebaseAnalytics analytics;
    public static FirebaseEventLogger instance;

    public FirebaseEventLogger(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);

    }

    /**
     * Each call queues two events with the same bundle: "app_open", then one named by
     * StringHelper.eventName for the app id, so app_open is recorded once per call.
     */
    public static void logEvent(Bundle bundle, int appId) {

        if (FirebaseEventLogger.instance == null)
            return;
        Log.d("FirebaseEventLogger", "logInFireBase: " + StringHelper.eventName(appId));

        FirebaseEventLogger logger = FirebaseEventLogger.instance;
        MeasurementClient client = logger.analytics.a;
        client.enqueue(new LogEventTask(client, null, "app_open", bundle, false));
        String eventName = StringHelper.eventName(appId);
        MeasurementClient eventClient = logger.analytics.a;
        eventClient.enqueue(new LogEventTask(eventClient, null, eventName, bundle, false));
    }
}
