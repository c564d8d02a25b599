/*
 * Callback interface that is told, through a boolean, whether the app is now in the foreground.
 */
package ads.container;

public interface AppStateListener {
    void onAppStateChanged(boolean foreground);
}
