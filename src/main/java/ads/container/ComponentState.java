/*
 * Mutable holder for per-request state: context, response info, request settings, metadata, extras
 * and status. The copy constructor copies field references, so both instances share the same
 * referenced objects.
 */
package ads.container;

import android.content.Context;
import android.os.Bundle;

public final class ComponentState {
    public Context context;
    public AdResponseContext info;
    public RequestConfig settings;
    public ResponseMetadata metadata;
    public Bundle extras;
    public RequestStatus state;

    public ComponentState(ComponentState other) {
        this.context = other.context;
        this.settings = other.settings;
        this.extras = other.extras;
        this.state = other.state;
        this.info = other.info;
        this.metadata = other.metadata;
    }

    public ComponentState() {
    }
}
