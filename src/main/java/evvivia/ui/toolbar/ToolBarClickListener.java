/*
 * Click handler shared by toolbar buttons, with the action chosen by mode: 0 calls onRefresh, 1
 * calls onSelectionChanged, and any other value calls onBack. Each goes to the toolbar's current
 * toolBarListener.
 */
package evvivia.ui.toolbar;

import android.view.View;

import com.fentalin.app.ui.utils.FentaLinToolBar;

import checks.Checks;

public final class ToolBarClickListener implements View.OnClickListener {
    // Selects which toolbar callback a click triggers.
    public final int mode;
    public final FentaLinToolBar toolBar;

    public ToolBarClickListener(FentaLinToolBar fentaLinToolBar, int i) {
        this.mode = i;
        this.toolBar = fentaLinToolBar;
    }

    /**
     * The callback is read from the toolbar at click time, so a listener set after this handler
     * was attached is still used. A null listener makes the click do nothing.
     */
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FentaLinToolBar fentaLinToolBar = this.toolBar;
                int i = FentaLinToolBar.DEFAULT_FLAGS;
                Checks.checkParameter(fentaLinToolBar, "this$0");
                ToolBarCallback toolBarCallback = fentaLinToolBar.toolBarListener;
                if (toolBarCallback != null) {
                    toolBarCallback.onRefresh();
                    return;
                }
                return;
            case 1:
                FentaLinToolBar fentaLinToolBar2 = this.toolBar;
                int i2 = FentaLinToolBar.DEFAULT_FLAGS;
                Checks.checkParameter(fentaLinToolBar2, "this$0");
                ToolBarCallback toolBarCallback2 = fentaLinToolBar2.toolBarListener;
                if (toolBarCallback2 != null) {
                    // Passes the view's selected state as it stands when the click is handled;
                    // this handler does not change it.
                    toolBarCallback2.onSelectionChanged(view.isSelected());
                    return;
                }
                return;
            default:
                FentaLinToolBar fentaLinToolBar3 = this.toolBar;
                int i3 = FentaLinToolBar.DEFAULT_FLAGS;
                Checks.checkParameter(fentaLinToolBar3, "this$0");
                ToolBarCallback toolBarCallback3 = fentaLinToolBar3.toolBarListener;
                if (toolBarCallback3 != null) {
                    toolBarCallback3.onBack();
                    return;
                }
                return;
        }
    }
}
