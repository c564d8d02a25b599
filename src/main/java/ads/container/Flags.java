package ads.container;

public final class Flags {
    public static final Flag PASS_ANALYTICS_TO_WEB_VIEW = new Flag("gads:pass_analytics_to_web_view", Boolean.FALSE);
    public static final Flag cleanupEnabled = new Flag("gads:webview_cleanup:enabled", Boolean.FALSE);
    public static final Flag cookieUrl = new Flag("gads:cookie_url", "");
    public static final Flag cookieClearSuffix = new Flag("gads:cookie_clear_suffix", "=; Max-Age=0");
    public static final Flag sessionTimeout = new Flag("gads:session_timeout_ms", Long.valueOf(1800000L));
    public static final Flag TOUCH_DOWN_CAPTURE = new Flag("gads:touch_down_capture:enabled", Boolean.FALSE);
    public static final Flag MIN_APP_OPEN_VERSION = new Flag("gads:app_open_min_version", Integer.valueOf(Integer.MAX_VALUE));
    public static final Flag SEND_APP_SWITCHED = new Flag("gads:app_switched:enabled", Boolean.FALSE);
}
