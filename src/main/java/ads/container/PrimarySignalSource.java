/*
 * Holds one Android PackageInfo in a public field, with no behavior.
 */
package ads.container;

public class PrimarySignalSource {
    public android.content.pm.PackageInfo packageInfo;
}
