// Stand-in for androidx.mediarouter's MediaRouteDiscoveryRequest as the code names it (routing.*).
package routing;

/**
 * Empty here, unlike MediaRouteDiscoveryRequest, which carries a route selector and an active-scan
 * flag.
 */
public final class DiscoveryRequest {
}
