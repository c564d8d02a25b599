package settings;

public class ConfigFactories {
    public static final ads.container.ProviderFactory configFactory = new ads.container.GraphFactory(0);
}
