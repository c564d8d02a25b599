package ads.container;

public final class Flags {
    public static final Flag TOUCH_DOWN_CAPTURE = new Flag("gads:touch_down_capture:enabled", Boolean.FALSE);
    public static final Flag MIN_APP_OPEN_VERSION = new Flag("gads:app_open_min_version", Integer.valueOf(Integer.MAX_VALUE));
    public static final Flag SEND_APP_SWITCHED = new Flag("gads:app_switched:enabled", Boolean.FALSE);
}
