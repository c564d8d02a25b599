// Stand-in for androidx.mediarouter's MediaRouter.ProviderInfo as the code names it (routing.*): a
// provider the router knows and the discovery request it last gave it.
package routing;

public final class ProviderInfo {
    public final RouteProvider provider;
    public DiscoveryRequest request;

    public ProviderInfo(RouteProvider provider) {
        this.provider = provider;
    }
}
