/*
 * Callback that receives whether a receiver app is installed.
 */
package app.cast;

public interface InstallListener
{
    void onInstallStatus(boolean status);
}
