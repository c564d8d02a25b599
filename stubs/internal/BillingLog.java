// Stand-in for Play Billing's internal logger and its readers of a service reply bundle.
package internal;

import android.os.Bundle;
import android.util.Log;

public final class BillingLog {
    private BillingLog() {
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void logException(String tag, String message, Throwable thrown) {
        Log.e(tag, message, thrown);
    }

    /** RESPONSE_CODE of the reply (an int or a long); 6 (error) when missing or of another type. */
    public static int getResponseCode(String tag, Bundle bundle) {
        if (bundle == null) {
            logError(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        if (code instanceof Long) {
            return (int) (long) (Long) code;
        }
        logError(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The billing result an activity's reply intent carries; 6 (error) without an intent. */
    public static app.billing.BillingResult resultFromIntent(android.content.Intent intent, String tag) {
        app.billing.BillingResult result = new app.billing.BillingResult();
        if (intent == null) {
            logWarn(tag, "Got null intent!");
            result.responseCode = 6;
            result.debugMessage = "An internal error occurred.";
            return result;
        }
        result.responseCode = getResponseCode(tag, intent.getExtras());
        result.debugMessage = getDebugMessage(tag, intent.getExtras());
        return result;
    }

    public static String getDebugMessage(String tag, Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }
}
