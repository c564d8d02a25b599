/*
 * Declares the known flags, each with its default value, as public static fields. initialize
 * copies every saved preference whose key matches a flag's name into FlagStore, keyed by the Flag
 * object, so it must run before value is read if saved values are to apply.
 */
package ads.container;

public final class Flags {
    public static final Flag SET_EVENT_SINK = new Flag("gads:set_event_sink:enabled", Boolean.FALSE);
    public static final Flag SET_RESPONSE_STATE = new Flag("gads:set_response_state:enabled", Boolean.FALSE);
    public static final Flag measurementSetupDisabled = new Flag("gads:measurement_setup:disabled", Boolean.FALSE);
    public static final Flag measurementEnabled = new Flag("gads:measurement:enabled", Boolean.FALSE);
    public static final Flag storageDenied = new Flag("gads:storage:denied", Boolean.FALSE);

    /** Reads the flag values saved in the "ads_flags" preferences over the defaults. */
    public static void initialize(android.content.Context context) {
        // Mode 0 is Context.MODE_PRIVATE, and getAll returns every saved key, including keys that
        // no flag uses.
        java.util.Map saved = context.getSharedPreferences("ads_flags", 0).getAll();
        // getFields returns every public field, including those declared below this method such as
        // OMID_DISPLAY_LOGGING; fields that aren't a Flag fail the instanceof check.
        for (java.lang.reflect.Field f : Flags.class.getFields()) {
            try {
                // A null target works here because every field read is static.
                Object v = f.get(null);
                // A saved value is stored as it is, with no check against the default's type, so a
                // String saved under a Boolean flag's name goes in unchanged.
                if (v instanceof Flag && saved.containsKey(((Flag) v).name)) {
                    client.FlagStore.INSTANCE.values.put(v, saved.get(((Flag) v).name));
                }
            } catch (IllegalAccessException e) {
                // Wraps the checked exception so that initialize need not declare it.
                throw new IllegalStateException(e);
            }
        }
    }

    public static final Flag OMID_DISPLAY_LOGGING = new Flag("gads:omid_display_logging:enabled", Boolean.FALSE);
    public static final Flag PASS_ANALYTICS_TO_WEB_VIEW = new Flag("gads:pass_analytics_to_web_view", Boolean.FALSE);
    public static final Flag cleanupEnabled = new Flag("gads:webview_cleanup:enabled", Boolean.FALSE);
    public static final Flag cookieUrl = new Flag("gads:cookie_url", "");
    public static final Flag cookieClearSuffix = new Flag("gads:cookie_clear_suffix", "=; Max-Age=0");
    /**
     * 1800000 ms is 30 minutes.
     */
    public static final Flag sessionTimeout = new Flag("gads:session_timeout_ms", Long.valueOf(1800000L));
    public static final Flag TOUCH_DOWN_CAPTURE = new Flag("gads:touch_down_capture:enabled", Boolean.FALSE);
    public static final Flag MIN_APP_OPEN_VERSION = new Flag("gads:app_open_min_version", Integer.valueOf(Integer.MAX_VALUE));
    public static final Flag SEND_APP_SWITCHED = new Flag("gads:app_switched:enabled", Boolean.FALSE);
}
