/*
 * Consumes touch events whose masked action is 2 (MotionEvent.ACTION_MOVE), so drags stop at this
 * view while taps pass on.
 */
package app.mirroring;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        boolean starting = ScreenMirroringFragment.isStarting;
        return event.getActionMasked() == 2;
    }
}
