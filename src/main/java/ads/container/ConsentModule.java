/*
 * Holds a consent.ConsentInfo, which is a different type from this package's ConsentInfo.
 */
package ads.container;

public class ConsentModule {
    public consent.ConsentInfo consentInfo;
}
