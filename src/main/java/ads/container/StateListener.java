/*
 * Callback that receives a new int state value.
 */
package ads.container;

public interface StateListener {
    void onState(int state);
}
