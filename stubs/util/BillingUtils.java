package util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

// Stand-in for Play Billing's internal helper as the code names it (util.*): the response code an
// intent carries, a warning, and the result receiver an activity was started with.
public final class BillingUtils {
    private BillingUtils() {
    }

    public static final class Result {
        public final int responseCode;

        Result(int responseCode) {
            this.responseCode = responseCode;
        }
    }

    /** The "RESPONSE_CODE" extra, 6 (error) when the intent or the extra is missing. */
    public static Result parseResponse(Intent intent, String tag) {
        if (intent == null || intent.getExtras() == null) {
            logWarning(tag, "Got null intent!");
            return new Result(6);
        }
        Object code = intent.getExtras().get("RESPONSE_CODE");
        // A missing extra gives 6 here, unlike Play Billing's helper, which assumes OK (0).
        return new Result(code instanceof Integer ? (Integer) code : 6);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    /** The ResultReceiver among the extras the activity was started with, or null. */
    public static ResultReceiver resultReceiver(Activity activity) {
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof ResultReceiver) {
                    return (ResultReceiver) extras.get(key);
                }
            }
        }
        return null;
    }
}
