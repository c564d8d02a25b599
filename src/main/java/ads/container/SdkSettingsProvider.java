/*
 * Provider with a single get method typed to return SdkSettings.
 */
package ads.container;

public class SdkSettingsProvider {

    public ads.container.SdkSettings get() {
        return null;
    }
}
