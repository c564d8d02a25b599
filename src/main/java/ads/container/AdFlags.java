/*
 * Declares one static Flag keyed by an overlay visibility events name, with Boolean.FALSE as its
 * default.
 */
package ads.container;

public final class AdFlags {
    public static final Flag overlayVisibilityEvents = new Flag("gads:overlay_visibility_events:enabled", Boolean.FALSE);
}
