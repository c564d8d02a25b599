/*
 * Called by the platform after each network change.
 */
package app.events;

/** Told by the platform after each network change. */
public interface NetworkChangeListener {
    void onNetworkChanged();
}
