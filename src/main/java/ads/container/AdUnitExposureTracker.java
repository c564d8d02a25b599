/*
 * Reports when an ad unit's view enters or leaves the slow-view state by sending a begin or end
 * exposure event to the runtime's exposure reporter. View state events feed
 * updateExposureIfPossible, which keeps the last state under a lock and reports only when that
 * state changes.
 */
package ads.container;

import android.content.Context;
import android.text.TextUtils;

import runtime.AdRuntime;

public final class AdUnitExposureTracker implements ViewStateListener {
    public final Context context;
    public final String adUnit;
    public boolean slowView;
    public final Object lock;

    public AdUnitExposureTracker(Context context, String adUnitId) {
        // The application context is kept when there is one, so the given context itself is kept
        // only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.adUnit = adUnitId;
        this.slowView = false;
        this.lock = new Object();
    }

    @Override
    public final void onViewStateChanged(ViewStateEvent event) {
        updateExposureIfPossible(event.slowView);
    }

    /**
     * While the reporter is disabled nothing happens and the stored state is not updated, so the
     * next enabled call compares against the older value. Example: states true, true, false report
     * begin once and then end once.
     */
    public final void updateExposureIfPossible(boolean isSlowView) {
        AdRuntime runtime = AdRuntime.instance;
        if (runtime.exposureReporter.isEnabled(this.context)) {
            synchronized (this.lock) {
                if (this.slowView != isSlowView) {
                    this.slowView = isSlowView;
                    // An empty ad unit still updates the state but sends no event.
                    if (!TextUtils.isEmpty(this.adUnit)) {
                        if (this.slowView) {
                            ExposureReporter reporter = runtime.exposureReporter;
                            Context context = this.context;
                            String adUnitId = this.adUnit;
                            if (reporter.isEnabled(context)) {
                                reporter.report(context, adUnitId, "beginAdUnitExposure");
                            }
                        } else {
                            ExposureReporter reporter = runtime.exposureReporter;
                            Context context = this.context;
                            String adUnitId = this.adUnit;
                            if (reporter.isEnabled(context)) {
                                reporter.report(context, adUnitId, "endAdUnitExposure");
                            }
                        }
                    }
                }
            }
        }
    }
}
