package ads.container;

import android.view.View;

import java.util.Collections;
import java.util.Set;

/**
 * Viewability tracker for a single view that never reports any viewable native views.
 */
public final class ViewTracker extends ViewabilityTracker {
    public ViewTracker(View target, AdTrackingInfo source) {
        super(target, null, ResponseBody.NONE, source);
    }

    @Override
    public final ViewableSet computeViewables(Set nativeViews) {
        return new ViewableSet(Collections.emptySet());
    }
}
