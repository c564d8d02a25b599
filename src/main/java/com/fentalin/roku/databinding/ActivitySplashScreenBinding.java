/*
 * Inflates the splash layout and binds only its root LinearLayout.
 */
package com.fentalin.roku.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fentalin.roku.R;

/**
 * View binding of res/layout/activity_splash_screen.xml.
 */
public final class ActivitySplashScreenBinding {
    public final LinearLayout root;

    public ActivitySplashScreenBinding(LinearLayout root) {
        this.root = root;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached; the caller places the returned root.
        return new ActivitySplashScreenBinding((LinearLayout) inflater.inflate(R.layout.activity_splash_screen, null, false));
    }
}
