/*
 * Holds the root layout, web view and toolbar of the conditions screen. The constructor stores
 * them, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fentalin.app.ui.utils.FentaLinToolBar;

/**
 * View binding of res/layout/conditions_fragment.xml.
 */
public final class ConditionsFragmentBinding {
    public final ConstraintLayout root;
    public final WebView webView;
    public final FentaLinToolBar topToolbar;

    public ConditionsFragmentBinding(ConstraintLayout root, WebView webView, FentaLinToolBar topToolbar, int unused) {
        this.root = root;
        this.webView = webView;
        this.topToolbar = topToolbar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
