/*
 * Binds the toolbar layout's views after the layout has been merged into a caller-supplied parent,
 * so the parent itself serves as the binding's root. inflate adds the layout's content under the
 * parent, takes the parent's last child as that content and finds the cast button, both icons, the
 * title and the upgrade container inside it, and the constructor only stores these references.
 */
package com.fentalin.roku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalin.roku.R;

/**
 * View binding of res/layout/toolbar.xml, a merge layout: it inflates into the parent, which is
 * then its root.
 */
public final class ToolbarBinding {
    private final ViewGroup rootView;
    public final ImageView castButton;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView toolbarTitle;
    public final FrameLayout upgradeContainer;

    private ToolbarBinding(ViewGroup rootView, ImageView castButton, ImageView leftIcon, ImageView rightIcon, TextView toolbarTitle, FrameLayout upgradeContainer) {
        this.rootView = rootView;
        this.castButton = castButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.toolbarTitle = toolbarTitle;
        this.upgradeContainer = upgradeContainer;
    }

    /**
     * Returns the parent given to inflate, not a view created by the inflation.
     */
    public View getRoot() {
        return rootView;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout has nothing to attach to without a parent, so null is rejected before
        // inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.toolbar, parent);
        // The merge content is appended after any children the parent already has.
        View content = parent.getChildAt(parent.getChildCount() - 1);
        // Lookups start at the last child rather than the parent, so views with these ids among
        // the parent's earlier children are not matched.
        return new ToolbarBinding(parent, content.findViewById(R.id.castButton), content.findViewById(R.id.leftIcon),
                content.findViewById(R.id.rightIcon), content.findViewById(R.id.toolbarTitle),
                content.findViewById(R.id.upgradeContainer));
    }
}
