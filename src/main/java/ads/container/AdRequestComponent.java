/*
 * Each instance builds its own AdWebViewLoader, plus a ListenerRegistry over a new empty HashSet,
 * and wraps each one with InstanceProvider.of.
 */
package ads.container;

/** What a request component gives: the web view loader and the listener registry. */
public class AdRequestComponent {
    public final Provider webViewLoaderProvider = InstanceProvider.of(new AdWebViewLoader());
    public final Provider listenerRegistryProvider = InstanceProvider.of(new ListenerRegistry(new java.util.HashSet()));
}
