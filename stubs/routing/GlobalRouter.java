// Stand-in for androidx.mediarouter's GlobalMediaRouter as the code names it (routing.*): the
// providers it knows.
package routing;

import java.util.ArrayList;
import java.util.List;

public final class GlobalRouter {
    public final List<ProviderInfo> providers = new ArrayList<>();

    public ProviderInfo findProviderInfo(RouteProvider provider) {
        for (ProviderInfo info : providers) {
            if (info.provider == provider) {
                return info;
            }
        }
        return null;
    }

    public void updateDiscoveryRequest(ProviderInfo info, DiscoveryRequest request) {
        info.request = request;
    }
}
