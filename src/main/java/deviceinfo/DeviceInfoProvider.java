/*
 * Carries two provider references, both null until something assigns them.
 */
package deviceinfo;

public class DeviceInfoProvider {
    public ads.container.Provider consentInfoProvider;
    public ads.container.Provider contextProvider;
}
