package ads.container;

/** Stand-in for the ads SDK's content view type (outside code, renamed). */
public interface ContentView {
}
