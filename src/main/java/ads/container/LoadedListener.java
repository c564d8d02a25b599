/*
 * Listener with one method, onLoaded, that takes no arguments.
 */
package ads.container;

public interface LoadedListener {
    void onLoaded();
}
