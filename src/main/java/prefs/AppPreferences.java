package prefs;

public class AppPreferences {
    public static ads.container.Provider httpFactory;
}
