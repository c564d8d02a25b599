/*
 * Three states declared from STOPPED to STARTED, so their ordinals run 0 to 2.
 */
package app.platform;

/** The platform binder's state: stopped, starting, started (in ordinal order). */
public enum PlatformState {
    STOPPED,
    STARTING,
    STARTED
}
