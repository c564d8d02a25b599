/*
 * Implemented by InstallManager, whose onBound starts install-service discovery.
 */
package app.install;

/** Told when the platform it is bound to runs, and when it stops. */
public interface InstallListener {
    void onBound();

    void onUnbound();
}
