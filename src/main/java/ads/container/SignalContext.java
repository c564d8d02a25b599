package ads.container;

public interface SignalContext {
    ClassLoader getClassLoader();
}
