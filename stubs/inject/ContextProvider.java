package inject;

// Stand-in for a dependency-injection holder of the application context (inject.*).
public interface ContextProvider {
    Object getContext();
}
