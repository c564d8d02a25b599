package signals;

public class GmsSignalFactories {
    public static ads.container.Provider gmsSignalsFactory;
}
