/*
 * Module holding a mutable SdkInfo reference in a public field.
 */
package ads.container;

public class SdkModule {
    public ads.container.SdkInfo sdkInfo;
}
