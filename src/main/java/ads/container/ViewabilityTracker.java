/*
 * Abstract base that fixes a view, an ad view object, a response body and tracking info at
 * construction; each subclass turns a set of native views into a ViewableSet in computeViewables.
 */
package ads.container;

import android.view.View;
import java.util.Set;

/** Tracks which views of an ad are viewable. */
public abstract class ViewabilityTracker {
    public final View target;
    public final Object adView;
    public final ResponseBody response;
    public final AdTrackingInfo source;

    public ViewabilityTracker(View target, Object adView, ResponseBody response, AdTrackingInfo source) {
        this.target = target;
        this.adView = adView;
        this.response = response;
        this.source = source;
    }

    public abstract ViewableSet computeViewables(Set nativeViews);
}
