/*
 * Holds the views of the about screen, found by id under a ConstraintLayout root; bind wraps a
 * view that has already been inflated.
 */
package com.fentalin.roku.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fentalin.app.ui.utils.FentaLinToolBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fentalin.roku.R;

/**
 * View binding of res/layout/about_fragment.xml.
 */
public final class AboutFragmentBinding {
    public final ConstraintLayout root;
    public final FentaLinToolBar topToolbar;
    public final TextView versionAndBuild;
    public final TextView appSubscriptionText;
    public final Button cancelSubscriptionButton;

    public AboutFragmentBinding(ConstraintLayout root, FentaLinToolBar topToolbar, TextView versionAndBuild, TextView appSubscriptionText, Button cancelSubscriptionButton) {
        this.root = root;
        this.topToolbar = topToolbar;
        this.versionAndBuild = versionAndBuild;
        this.appSubscriptionText = appSubscriptionText;
        this.cancelSubscriptionButton = cancelSubscriptionButton;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The view passed must be the layout's root ConstraintLayout, or the cast throws
     * ClassCastException. Ids that are not found leave their fields null.
     */
    public static AboutFragmentBinding bind(View view) {
        return new AboutFragmentBinding((ConstraintLayout) view, view.findViewById(R.id.top_toolbar),
                view.findViewById(R.id.version_and_build), view.findViewById(R.id.app_subscription_text),
                view.findViewById(R.id.cancel_subscription_button));
    }
}
