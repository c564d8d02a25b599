package preprocess;

public class PreProcessFactories {
    public static ads.container.Provider preProcessFactory;
}
