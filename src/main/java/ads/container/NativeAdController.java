/*
 * Owns one TouchState, holding the last MotionEvent, and one ClickState, holding a clicked flag;
 * both are created with the controller and never replaced.
 */
package ads.container;

import android.view.MotionEvent;

public class NativeAdController {
    public final TouchState touchState = new TouchState();
    public final ClickState clickState = new ClickState();

    public static final class TouchState {
        public MotionEvent lastEvent;
    }

    public static final class ClickState {
        public boolean clicked;
    }
}
