/*
 * Carries one boolean flag, slowView, which stays false unless a caller sets it.
 */
package ads.container;

public class ViewStateEvent {
    public boolean slowView;
}
