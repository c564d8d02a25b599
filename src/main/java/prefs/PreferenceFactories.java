package prefs;

public class PreferenceFactories {
    public static final ads.container.ProviderFactory httpFactory = new ads.container.GraphFactory(0);
}
