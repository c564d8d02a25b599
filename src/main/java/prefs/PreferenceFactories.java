/*
 * Two static GraphFactory instances, built at class load with identical arguments.
 */
package prefs;

public class PreferenceFactories {
    public static final ads.container.StaticFactory httpFactory = new ads.container.GraphFactory(0);
    public static final ads.container.StaticFactory preferenceFactory = new ads.container.GraphFactory(0);
}
