/*
 * Click listener whose handler only reads a static flag on ScreenMirroringFragment and has no
 * other effect.
 */
package app.mirroring;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean starting = ScreenMirroringFragment.isStarting;
    }
}
