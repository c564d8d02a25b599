/*
 * Callback with one method that receives a load event for a window and period.
 */
package ads.container;

public interface MediaSourceListener {
    void dispatchEvent(int windowIndex, MediaPeriodKey key, LoadEventInfo info);
}
