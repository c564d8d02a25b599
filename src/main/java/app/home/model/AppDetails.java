/*
 * Immutable holder of three strings set once in the constructor; no value is checked, so any of
 * them may be null.
 */
package app.home.model;

/** One app of the catalog: its name as the TV picker shows it, its store page and package id. */
public final class AppDetails {
    public final String name;
    public final String url;
    public final String packageName;

    public AppDetails(String name, String url, String packageName) {
        this.name = name;
        this.url = url;
        this.packageName = packageName;
    }
}
