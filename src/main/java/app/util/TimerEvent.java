/*
 * Kinds of metric events; the timed wrappers record with ADD_TIMER.
 */
package app.util;

public enum TimerEvent {
    COUNTER,
    START_TIMER,
    STOP_TIMER,
    REMOVE_TIMER,
    ADD_TIMER,
    RECORD;
}
