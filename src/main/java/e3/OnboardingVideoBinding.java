/*
 * Holds the onboarding video screen's root layout, its VideoView and a gradient view, as given to
 * the constructor; getRoot returns the root.
 */
package e3;

import android.view.View;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of res/layout/activity_onboarding3.xml.
 */
public final class OnboardingVideoBinding {
    public final ConstraintLayout root;
    public final View gradientView;
    public final VideoView videoView;

    public OnboardingVideoBinding(ConstraintLayout root, View gradientView, VideoView videoView, int unused) {
        this.root = root;
        this.gradientView = gradientView;
        this.videoView = videoView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
