/*
 * Holds one mutable Android PackageInfo reference in a public field.
 */
package ads.container;

public class SecondarySignalSource {
    public android.content.pm.PackageInfo packageInfo;
}
