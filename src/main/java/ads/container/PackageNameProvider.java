/*
 * Holds one Provider in a public field, with no behavior of its own.
 */
package ads.container;

public class PackageNameProvider {
    public ads.container.Provider contextProvider;
}
