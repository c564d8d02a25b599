/*
 * Holds the views of the help menu: the toolbar, rows for FAQ, about, Facebook, other apps,
 * recommending, diagnostics and upgrading, seven dividers and one sub-container. Every view comes
 * in through the constructor in parameter order, and callers reach them through the public fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fentalin.app.ui.utils.FentaLinTextView;
import com.fentalin.app.ui.utils.FentaLinToolBar;

/**
 * View binding of res/layout/help_menu_fragment.xml.
 */
public final class HelpMenuFragmentBinding {
    public final ConstraintLayout root;
    public final RelativeLayout faqButton;
    public final FentaLinTextView aboutAppText;
    public final LinearLayout aboutButton;
    /**
     * The seven dividers are separate plain View fields, each addressed by its own name.
     */
    public final View divider0;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final RelativeLayout facebookButton;
    /**
     * The only FrameLayout among the fields; the rows themselves are RelativeLayouts, apart from
     * the about row.
     */
    public final FrameLayout helpMenuSubContainer;
    public final RelativeLayout otherApps;
    public final RelativeLayout recommendButton;
    public final RelativeLayout sendDiagnosticButton;
    public final FentaLinToolBar topToolbar;
    public final RelativeLayout upgrade;

    /**
     * Arguments are positional and many share a type, so swapping two RelativeLayout or View
     * arguments still compiles but binds the wrong rows.
     */
    public HelpMenuFragmentBinding(ConstraintLayout root, RelativeLayout faqButton, FentaLinTextView aboutAppText, LinearLayout aboutButton, View divider0, View divider1, View divider2, View divider3, View divider4, View divider5, View divider6, RelativeLayout facebookButton, FrameLayout helpMenuSubContainer, RelativeLayout otherApps, RelativeLayout recommendButton, RelativeLayout sendDiagnosticButton, FentaLinToolBar topToolbar, RelativeLayout upgrade) {
        this.root = root;
        this.faqButton = faqButton;
        this.aboutAppText = aboutAppText;
        this.aboutButton = aboutButton;
        this.divider0 = divider0;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.facebookButton = facebookButton;
        this.helpMenuSubContainer = helpMenuSubContainer;
        this.otherApps = otherApps;
        this.recommendButton = recommendButton;
        this.sendDiagnosticButton = sendDiagnosticButton;
        this.topToolbar = topToolbar;
        this.upgrade = upgrade;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
