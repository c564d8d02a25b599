/*
 * One-method contract that is handed a ViewStateEvent when notified.
 */
package ads.container;

public interface ViewStateListener {
    void onViewStateChanged(ViewStateEvent event);
}
