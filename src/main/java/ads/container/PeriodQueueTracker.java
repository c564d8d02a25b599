/*
 * Keeps untyped references to the queued periods, starting from ArrayBackedList.EMPTY, along with
 * the last state passed to refresh.
 */
package ads.container;

/** The media periods that a player has queued, and which one plays. */
public final class PeriodQueueTracker {
    public Object periods = ArrayBackedList.EMPTY;
    public Object headPeriod;
    public Object selectedPeriod;
    public Object currentPeriod;
    public Object periodInfo;
    public Object lastState;

    /** The period that plays: the head of the queue until the player moves on. */
    public static MediaPeriodKey resolveCurrent(PlayerHandle player, ImmutableList periods, MediaPeriodKey head, PeriodInfo info) {
        // Ignores player and info: returns null for an empty queue, otherwise the head it was
        // given.
        return periods.isEmpty() ? null : head;
    }

    public void refresh(Object state) {
        // Only records the state; no other field is recomputed.
        this.lastState = state;
    }
}
