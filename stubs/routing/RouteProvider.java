// Stand-in for androidx.mediarouter's MediaRouteProvider as the code names it (routing.*): its
// descriptor and discovery request, each handed on by a posted message.
package routing;

public class RouteProvider {
    public Object descriptor;
    public boolean descriptorChangePending;
    public DiscoveryRequest discoveryRequest;
    public boolean discoveryRequestPending;
    public RouterCallback callback;
    /** The descriptor last delivered. */
    public Object deliveredDescriptor;

    /**
     * Only stores the descriptor; MediaRouteProvider's delivery also clears the pending flag and
     * reports the change to its callback.
     */
    public void deliverDescriptor(Object descriptor) {
        this.deliveredDescriptor = descriptor;
    }
}
