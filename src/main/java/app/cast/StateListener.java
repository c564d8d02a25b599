/*
 * Callback that receives a new boolean state when it changes.
 */
package app.cast;

public interface StateListener
{
    void onStateChanged(boolean newState);
}
