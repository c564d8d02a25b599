package com.google.android.gms.cast.internal;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Cast SDK's internal helpers (play-services-cast is not in the build). */
public final class CastUtils {
    private CastUtils() {
    }

    /** The JSON object that the text holds; null for null or text that is not a JSON object. */
    public static JSONObject jsonStringToJsonObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
