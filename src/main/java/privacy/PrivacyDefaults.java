/*
 * One static GraphFactory, consentFactory, created when the class loads.
 */
package privacy;

public class PrivacyDefaults {
    public static final ads.container.StaticFactory consentFactory = new ads.container.GraphFactory(0);
}
