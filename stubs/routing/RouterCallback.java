// Stand-in for androidx.mediarouter's provider callback as the code names it (routing.*): the router
// it reports to.
package routing;

public final class RouterCallback {
    public final GlobalRouter router;

    public RouterCallback(GlobalRouter router) {
        this.router = router;
    }
}
