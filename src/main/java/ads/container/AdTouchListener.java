/*
 * Marks the controller's ad as clicked on every touch and calls the view's click handler, without
 * consuming the event. Behind a settings flag, it first stores the initial press event on the
 * controller.
 */
package ads.container;

import android.view.MotionEvent;
import android.view.View;

public final class AdTouchListener implements View.OnTouchListener {
    public final NativeAdController adController;

    public AdTouchListener(NativeAdController adController) {
        this.adController = adController;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        NativeAdController ctrl = this.adController;
        Flag flag = Flags.TOUCH_DOWN_CAPTURE;
        c7.Settings settings = c7.Settings.INSTANCE;
        // Action 0 is MotionEvent.ACTION_DOWN, so only the initial press is stored, and only while
        // the flag reads true.
        if (((Boolean) settings.store.read(flag)) && ev != null && ev.getAction() == 0) {
            ctrl.touchState.lastEvent = ev;
        }
        ctrl.clickState.clicked = true;
        if (v != null) {
            v.performClick();
        }
        // Returning false leaves the event unconsumed for the view's own handling.
        return false;
    }

}
