package app.util2;

import android.os.Bundle;

/** Stand-in for the analytics library's measurement service interface (outside code, renamed). */
public interface MeasurementService {
    void getConditionalUserProperties(String name, String origin, BundleReceiver receiver);

    void clearConditionalUserProperty(String name, String origin, Bundle args);

    void setCurrentScreen(wrappers.ValueWrapper activity, String screenName, String screenClass, boolean enabled);

    void setUserProperty(String name, String origin, wrappers.ValueWrapper value, boolean flag, boolean enabled);

    void getUserProperties(String name, String origin, boolean flag, BundleReceiver receiver);

    void logEvent(String origin, String name, Bundle params, boolean flag);
}
