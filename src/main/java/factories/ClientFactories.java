package factories;

public class ClientFactories {
    public static ads.container.Provider client;
}
